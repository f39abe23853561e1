/*
 * Marks a list entry whose data is bound as a receipt order row.
 */
package com.belvevex.android.v2.adapters

import java.io.Serializable

class ItemsType(data: Any = "") : ItemType(data), Serializable
