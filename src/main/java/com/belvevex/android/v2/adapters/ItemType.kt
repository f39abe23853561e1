/*
 * Sealed base for receipt list entries, each wrapping an untyped data payload.
 */
package com.belvevex.android.v2.adapters

import java.io.Serializable

sealed class ItemType(val data: Any = "") : Serializable
