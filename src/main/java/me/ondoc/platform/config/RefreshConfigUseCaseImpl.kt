/*
 * Refreshes the stored config only once its saved expiry time has passed. It reads the expiry from
 * chest and returns early while that time is still ahead. Otherwise it fetches the config,
 * rewrites it through configWriter, and stores a new expiry derived from the response's
 * Cache-Control max-age.
 */
package me.ondoc.platform.config

import app.logging.Logger2
import app.typenames.nameOf
import me.ondoc.platform.config.domain.FetchConfigUseCase
import okhttp3.CacheControl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.ChestAsync

class RefreshConfigUseCaseImpl(
    private val fetchConfig: FetchConfigUseCase,
    private val configWriter: ConfigWriter,
    private val chest: ChestAsync
) : RefreshConfigUseCase {

    companion object {
        const val CONFIG_LIFE_TIME = "config_life_time"
    }

    override suspend fun invoke(): Unit = withContext(Dispatchers.IO) {
        val liveUntil = chest.getLong(CONFIG_LIFE_TIME, 0L) ?: 0

        // A stored value of 0 means no expiry has been saved yet, so a fetch happens in that case.
        if (System.currentTimeMillis() < liveUntil && liveUntil != 0L) {
            Logger2.debug(RefreshConfigUseCase::class.nameOf(), "Work is started but no need to update config cause config lifetime estimate as not updatable")
            return@withContext
        }

        fetchConfig().onSuccess { result ->
            if (result.isSuccessful) {
                val cacheControl = CacheControl.parse(result.headers())
                result.body()?.also {
                    configWriter.rewriteConfig(jsonConfig = it)
                    // Example: max-age=3600 gives now plus 3,600,000 ms. When the header has no
                    // max-age, OkHttp reports -1, which puts the expiry one second in the past.
                    // The expiry is only stored when the body is non-null.
                    val receivedLiveUntil = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(cacheControl.maxAgeSeconds.toLong())
                    chest.putLong(
                        key = CONFIG_LIFE_TIME,
                        value = receivedLiveUntil
                    )
                }
            } else
                Logger2.warn(result.message(), "response code range for config download is not in 200..299 ")
        }.onFailure {
            Logger2.error(RefreshConfigUseCase::class.nameOf(), it, "")
        }
    }
}
