package com.belvevex.android.global

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one place the app reads where its servers are. Every base URL the code names goes through
 * [url]; with the system property `belvevex.server` unset it comes back as written. When the
 * property is set (e.g. "http://<host>:<port>"), its scheme, host and port replace those of the
 * URL and the path is kept, so a run can point every API at one local server.
 */
object ServerConfig {

    const val SERVER_PROPERTY = "belvevex.server"

    @JvmStatic
    fun url(codeUrl: String): String {
        val server = System.getProperty(SERVER_PROPERTY)
        if (server.isNullOrBlank()) return codeUrl
        val target = server.trim().toHttpUrl()
        return codeUrl.toHttpUrl().newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
            .toString()
    }
}
