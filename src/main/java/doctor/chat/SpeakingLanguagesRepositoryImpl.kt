/*
 * Serves the speaking-language list from the doctor search endpoints and keeps the first
 * successful result in memory for this object's lifetime. Cache reads and writes both run on
 * Dispatchers.Default. A failed load is returned as is and leaves the cache empty, so the next
 * call goes to the network again.
 */
package doctor.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.SpeakingLanguage
import app.logging.Loggable
import app.logging.LoggerFactory
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import app.network2.BaseUseCase

class SpeakingLanguagesRepositoryImpl(
    private val doctorSearchEndpoints: DoctorSearchEndpoints
) : BaseUseCase(), DoctorChatRoomListFetcher, Loggable {

    private val logger = LoggerFactory.create()
    /**
     * Null until a load succeeds; an empty list still counts as cached and is not fetched again.
     */
    private var cachedLanguages: List<SpeakingLanguage>? = null

    // Returns the cached list when present, otherwise loads it and caches a successful result.
    override suspend fun getDoctorList(): Result<List<SpeakingLanguage>> {
        return getFromCache() ?: loadLanguages()
    }

    private suspend fun getFromCache(): Result<List<SpeakingLanguage>>? {
        return withContext(Dispatchers.Default) {
            cachedLanguages?.let { Result.success(it) }
        }
    }

    private suspend fun loadLanguages(): Result<List<SpeakingLanguage>> {
        return safeCall {
            doctorSearchEndpoints.getSpeakingLanguages()
                .map { (code, label) -> SpeakingLanguage(code, label) }
        }.onSuccess {
            saveToCache(it)
        }
    }

    private suspend fun saveToCache(languages: List<SpeakingLanguage>) {
        withContext(Dispatchers.Default) {
            cachedLanguages = languages
        }
    }

    /**
     * Both logging settings are read through from the logger instance.
     */
    override val logEnabled: Boolean by logger::logEnabled

    override val loggerTag: String by logger::loggerTag
}
