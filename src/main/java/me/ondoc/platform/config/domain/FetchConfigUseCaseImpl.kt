/*
 * Runs the config request on the IO dispatcher. Any error it throws becomes a failed Result
 * instead of escaping to the caller.
 */
package me.ondoc.platform.config.domain

import app.config.JsonConfigModel
import app.logging.Loggable
import me.ondoc.patient.libs.network.config.data.ConfigEndpoints
import retrofit2.Response
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchConfigUseCaseImpl(
    private val configEndpoints: ConfigEndpoints
) : FetchConfigUseCase, Loggable {

    override val logEnabled: Boolean = true

    override suspend fun invoke(): Result<Response<JsonConfigModel>> = withContext(Dispatchers.IO) {
        // Non-2xx HTTP responses are not failures here. They come back as a successful Result
        // holding the Response, and callers must check isSuccessful.
        runCatching { configEndpoints.getConfig() }
            .onFailure { throwable ->
                // cancellation must reach the caller instead of being wrapped in the result
                if (throwable is CancellationException) throw throwable
            }
    }

}
