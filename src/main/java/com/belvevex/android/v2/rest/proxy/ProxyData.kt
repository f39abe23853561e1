/*
 * Holds a proxy's host, port, user and password as immutable values.
 */
package com.belvevex.android.v2.rest.proxy

class ProxyData constructor(
    val proxyHost: String, val proxyPort: Int,
    val proxyUser: String, val proxyPass: String
) {
}
