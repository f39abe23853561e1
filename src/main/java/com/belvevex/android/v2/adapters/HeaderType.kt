/*
 * Marks a list entry whose data is shown as a section header title.
 */
package com.belvevex.android.v2.adapters

import java.io.Serializable

class HeaderType(data: Any = "") : ItemType(data), Serializable
