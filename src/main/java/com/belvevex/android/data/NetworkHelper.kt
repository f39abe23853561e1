/*
 * Network helpers: retry reruns a block before one last attempt that is not guarded, and
 * getHttpErrorMessage turns a Retrofit HttpException into a message. For codes in the known list,
 * it parses the error body as ErrorResponse and returns its message. For 422, it parses a
 * FailResponse, logs the first validation error it finds and returns null. Any other exception,
 * status code or parse failure also yields null.
 */
package com.belvevex.android.data

import com.belvevex.android.data.model.response.v2.ErrorResponse
import com.belvevex.android.data.model.response.v2.FailResponse
import com.belvevex.android.utils.Logger
import com.google.gson.Gson
import retrofit2.HttpException

class NetworkHelper {
    companion object {

        const val RESPONSE_FAILED_CODE = 422
        val RESPONSE_KNOWN_ERROR_CODES = intArrayOf(400, 401, 403, 404, 429, 500)

        /**
         * Calls block up to numberOfRetries + 1 times; each early failure is logged and swallowed,
         * and only the final call's exception propagates. E.g. 2 allows three calls, while 0 or a
         * negative count allows one.
         */
        fun <T> retry(numberOfRetries: Int, block: () -> T): T {
            repeat(numberOfRetries) {
                try {
                    return block()
                } catch (e: Exception) {
                    Logger().logError("NetworkHelper.retry", "$it try message" + e.message)
                }
            }
            return block()
        }

        fun getHttpErrorMessage(exception: Exception): String? {
            try {
                if (exception is HttpException) {
                    val errorBody = exception.response()?.errorBody()
                    var errorResponse: String? = null
                    if (exception.response() != null && errorBody != null) {
                        errorResponse = exception.response()?.errorBody()?.string()
                    }
                    val httpErrorCode = exception.code()

                    if (RESPONSE_KNOWN_ERROR_CODES.contains(httpErrorCode)) {
                        val gson = Gson()
                        // If there was no body, errorResponse is null and Gson returns null.
                        // Assigning that to the non-null type then throws, and the outer catch
                        // returns null.
                        val error: ErrorResponse = gson.fromJson(errorResponse, ErrorResponse::class.java)
                        return error.message
                    } else if (httpErrorCode == RESPONSE_FAILED_CODE) {
                        val gson = Gson()
                        val error: FailResponse = gson.fromJson(errorResponse, FailResponse::class.java)
                        // Log validation errors
                        val message = error.data.invalid?.error ?: error.data.missing?.error
                        ?: error.data.unknown?.error ?: exception.message

                        message?.let {
                            Logger().log("NetworkHelper.getHttpErrorMessage", it)
                        }

                        // Validation failures are only logged here; callers get null and must
                        // supply their own message.
                        return null
                    }
                    return null
                } else {
                    return null
                }
            } catch (e: Exception) {
                return null
            }
        }
    }
}
