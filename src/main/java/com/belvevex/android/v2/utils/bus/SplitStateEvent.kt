/*
 * Holds one read-only Boolean flag, set at construction and never changed.
 */
package com.belvevex.android.v2.utils.bus

class SplitStateEvent(val initialized: Boolean)
