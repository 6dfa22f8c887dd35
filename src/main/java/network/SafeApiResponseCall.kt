package network

import app.network2.safeApiCall
import retrofit2.HttpException
import retrofit2.Response

/** Runs a request answered by a bare Response: a status outside 2xx is a failure. */
suspend fun safeApiResponseCall(call: suspend () -> Response<*>): Result<Unit> =
    safeApiCall { call().also { if (!it.isSuccessful) throw HttpException(it) }; Unit }
