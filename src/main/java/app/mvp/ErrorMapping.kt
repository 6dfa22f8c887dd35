package app.mvp

/**
 * A presenter's failure in the app's error form: seldeza's network mapping, with an HTTP status that
 * it leaves to the caller read from the response body by ResponseErrorMapper (mapRawError).
 */
fun mapError(error: Throwable?): Throwable =
    mapRawError(error ?: IllegalStateException("Failure without an error"))
