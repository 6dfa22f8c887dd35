/*
 * Returns null for a successful response, otherwise the error body parsed by Gson; a missing body
 * also gives null.
 */
package refund.domain

import com.google.gson.Gson
import errors.ErrorResponse
import retrofit2.Response

internal fun Response<Unit>.parseErrorBody(gson: Gson): ErrorResponse? {
    return if (isSuccessful) {
        null
    } else {
        gson.fromJson(errorBody()?.string(), ErrorResponse::class.java)
    }
}
