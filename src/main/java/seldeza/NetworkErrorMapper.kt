/*
 * Turns network failures into the app's error types. An unknown host becomes code 1501, an HTTP
 * error with no response 1500, any status of 500 or higher 503, and 418 keeps its code. A 420 body
 * is parsed into an ApiException with its message and name, a 401 body into a
 * CaptchaRequiredException, and any other status goes to the default callback. An ApiException
 * passes through unchanged, and every other throwable becomes 1500.
 */
package seldeza

import app.network2.ErrorResponse
import java.net.UnknownHostException
import me.ondoc.data.api.GsonProvider
import me.ondoc.data.models.response.CaptchaErrorModel
import me.ondoc.data.models.response.CaptchaRequiredException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Mostly uncasted errors caused by Network or API are handled here.
 */
fun Throwable.mapError(default: (Response<*>) -> Throwable): Throwable = when (this) {
    is UnknownHostException -> ApiException(
            errorCode = 1501,
            source = this
    )
    is HttpException -> {
        val response = this.response()
        if (response == null) {
            ApiException(errorCode = 1500, source = this)
        } else {
            // Arms are checked in order; e.g. 502 matches the first arm and is reported as 503.
            when (val code = response.code()) {
                in 500..Int.MAX_VALUE -> ApiException(
                    errorCode = 503,
                    source = this
                )
                418 -> ApiException(errorCode = code, source = this)
                420 -> {
                    try {
                        // Gson returns null for a null body, so body.message then throws and the
                        // catch reports 1500, just as it does for malformed JSON.
                        val body =
                            GsonProvider.gson.fromJson(
                                response.errorBody()?.string(),
                                ErrorResponse::class.java
                            )
                        ApiException(
                            errorCode = code,
                            errorMessage = body.message,
                            source = this,
                            errorName = body.error
                        )
                    } catch (jsonError: Throwable) {
                        ApiException(errorCode = 1500, source = jsonError)
                    }
                }
                401 -> {
                    try {
                        val errorResponse =
                            GsonProvider.gson.fromJson(
                                response.errorBody()?.string(),
                                CaptchaErrorModel::class.java
                            )
                        // A null parse result throws here, and the catch returns the original
                        // HttpException.
                        CaptchaRequiredException(errorResponse!!)
                    } catch (ignored: Throwable) {
                        this
                    }
                }
                else -> default(response)
            }
        }
    }
    is ApiException -> this
    else -> ApiException(errorCode = 1500, source = this)
}
