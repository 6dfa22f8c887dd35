/*
 * Turns a failed Retrofit response into an error object. A body that mentions a "links" key gives
 * ErrorWithLinks with the HTTP status. Otherwise the body is parsed as ErrorResponseModel: a first
 * message found in ErrorCodes becomes an ApiException2 with the default error code, and any other
 * message keeps the status, message, name and field errors. Any failure while reading or parsing
 * yields ApiException2 with code 1500.
 */
package app.mvp

import app.errors.ErrorCodes
import app.ext.toErrorCode
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import seldeza.ErrorWithLinks
import me.ondoc.data.api.GsonProvider
import me.ondoc.data.models.ErrorResponseModel
import retrofit2.Response

object ResponseErrorMapper : (Response<*>) -> Throwable {

    /** The call's result, with an HTTP error turned into the API error its response carries. */
    fun <T> asResult(result: Result<T>): Result<T> = result.recoverCatching { e ->
        val response = (e as? retrofit2.HttpException)?.response()
        // Only HTTP failures that carry a response are mapped, and other failures are rethrown
        // unchanged, so the result stays a failure either way.
        throw if (response != null) invoke(response) else e
    }

    override fun invoke(response: Response<*>): Throwable {
        val status = response.code()
        return try {
            val string = response.errorBody()?.string()
            when {
                "\"links\"" in (string ?: "") -> {
                    ErrorWithLinks(errorCode = status)
                }

                else -> {
                    val errorResponse = GsonProvider.getGson()
                        .fromJson(string, ErrorResponseModel::class.java)
                    val message = errorResponse.first()
                    if (ErrorCodes.list().contains(message)) {
                        ApiException2(errorCode = DefaultErrorHolder.toErrorCode())
                    } else {
                        ApiException2(
                            errorCode = status,
                            errorMessage = message,
                            errorName = errorResponse.error,
                            fieldErrors = errorResponse.properties,
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            ApiException2(errorCode = 1500, source = e)
        }
    }

}
