package api.model

import app.network3.JsonPreconditions

/**
 * Конфигурация поллинга
 *
 * @param timeoutMs количество мс, в течение которого совершается поллинг
 * @param intervalMs периодичность запросов
 */
class PollingConfig(val timeoutMs: Long?, val intervalMs: Long) {
    companion object {

        /**
         * The default polls every 1000 ms and leaves timeoutMs null.
         */
        fun createDefault() = PollingConfig(timeoutMs = null, intervalMs = JsonPreconditions.toLong(1000))

    }
}
