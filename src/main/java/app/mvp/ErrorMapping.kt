package app.mvp

import retrofit2.HttpException
import seldeza.mapError as mapNetworkError

/**
 * A presenter's failure in the app's error form, by seldeza's network mapping; an HTTP status that
 * mapping leaves to the caller stays an HttpException.
 */
fun mapError(error: Throwable?): Throwable =
    (error ?: IllegalStateException("Failure without an error")).mapNetworkError { response -> HttpException(response) }
