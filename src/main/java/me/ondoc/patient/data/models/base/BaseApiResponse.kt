/*
 * Runs a suspended Retrofit call and maps its outcome to a NetworkResult. A successful response
 * becomes Success, or Empty when its body equals an empty list. A 404 becomes NotFound carrying
 * the HTTP message. Any other code, or an exception the call throws, becomes Error.
 */
package me.ondoc.patient.data.models.base

import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

abstract class BaseApiResponse {

    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): NetworkResult<T> {
        try {
            val response: Response<T>? = apiCall()
            when {
                response!!.isSuccessful -> {
                    // An empty list body counts as an empty result
                    return if (response.body() == emptyList<Any>()) {
                        NetworkResult.Empty()
                    } else {
                        NetworkResult.Success(response.body())
                    }
                }
                response.code() == 204 -> {
                    return NetworkResult.Success(response.body())
                }
                response.code() == 404 -> {
                    return NetworkResult.NotFound(response.message())
                }
                else -> {
                    // For example, a 500 with message "Server Error" yields an Error whose message
                    // is "Api call failed 500 Server Error".
                    return error("${response.code()} ${response.message()}")
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return error(e.message ?: e.toString())
        }
    }

    private fun <T> error(errorMessage: String): NetworkResult<T> {
        return NetworkResult.Error("Api call failed $errorMessage")
    }
}
