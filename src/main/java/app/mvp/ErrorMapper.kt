/*
 * Maps a throwable to the API error form, unwrapping a CompositeException to its first inner
 * error.
 */
package app.mvp

import seldeza.mapError
import io.reactivex.exceptions.CompositeException

fun mapRawError(rawError: Throwable): Throwable {
    val errorIntercepted = if (rawError is CompositeException) rawError.exceptions.first() else rawError
    return errorIntercepted.mapError(ResponseErrorMapper)
}
