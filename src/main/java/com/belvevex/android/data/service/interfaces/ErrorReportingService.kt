package com.belvevex.android.data.service.interfaces

/**
 * Reports handled errors and forced sign-outs to the crash/error reporting backend.
 */
interface ErrorReportingService {
    fun initInDebugMode()
    fun logError(throwable: Throwable, message: String? = null)
    fun logErrorMessage(message: String?, details: String? = null)
    fun logForceLogout(origin: String, url: String?)
}
