/*
 * Parses authentication challenges from an OkHttp response into records, each pairing a challenge
 * header with the request header that must carry the answer. ReadMethodsFromResponse walks every
 * response header and keeps only Proxy-Authenticate and WWW-Authenticate. It splits each kept
 * value into a scheme name and the data after it.
 */
package com.belvevex.android.v2.rest.proxy

import okhttp3.Response

class HTTPAuthMethod(val responseHeader: String, val requestHeader: String, val name: String, val data: String?) {

    companion object {
        private val responseHeaders = arrayListOf("Proxy-Authenticate", "WWW-Authenticate")
        private val requestHeaders = arrayListOf("Proxy-Authorization", "Authorization")

        @JvmStatic
        fun ReadMethodsFromResponse(response: Response): List<HTTPAuthMethod> {

            val result = ArrayList<HTTPAuthMethod>()

            response.headers.let {

                for (i in 0 until it.size) {
                    val header = it.name(i)
                    // Header names are matched ignoring case; the index pairs each
                    // challenge header with its request header, so both lists must stay in the
                    // same order.
                    val index = responseHeaders.indexOfFirst { h -> h.equals(header, ignoreCase = true) }
                    if (index > -1) {

                        // header found

                        val responseHeader = responseHeaders[index]
                        val requestHeader = requestHeaders[index]

                        // format: scheme[data]
                        val value = it.value(i)
                        val parts: List<String> = value.split(" ")
                        val name: String = parts[0]
                        // For "NTLM abc def", name is "NTLM" and data is "abc def", since
                        // everything after the first space is kept whole; a bare "Basic" gives
                        // null data.
                        val data: String? = if (parts.size > 1) value.substring(name.length + 1) else null

                        result.add(HTTPAuthMethod(responseHeader, requestHeader, name, data))
                    }
                }
            }

            return result
        }


    }

}
