/*
 * Empty class with no fields or behaviour; only its type carries meaning.
 */
package com.belvevex.android.v2.utils.bus

class NetworkStateChangedEvent
