/*
 * Adds a StoreItem check that is true only when its images list is non-empty.
 */
@file:JvmName("StoresMapEntityKt")

package com.belvevex.android.v3.models

fun StoreItem.isStoreHasItems(): Boolean {
    return images.isNotEmpty()
}
