package network

import app.network2.safeCallResponse
import retrofit2.Response

/** Runs a request answered by a bare Response: a status outside 2xx is a failure (app.network2's safeCallResponse). */
suspend fun safeApiResponseCall(call: suspend () -> Response<*>): Result<Unit> = safeCallResponse(call)
