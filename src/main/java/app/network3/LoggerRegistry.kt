/*
 * Process-wide registry of named loggers kept in a companion map. log writes only to the entry
 * under the default name, which is the entry setLogger stores.
 */
package app.network3

open class LoggerRegistry {
    companion object {
        private const val DEFAULT_NAME = "default"

        private val loggers = mutableMapOf<String, Logger2>()

        /**
         * Does nothing when getCurrentLogger returns null.
         */
        fun log(message: String) {
            getCurrentLogger()?.log(message)
        }

        fun getCurrentLogger(): Logger2? =
            undefinedToNull(loggers[DEFAULT_NAME])

        fun setLogger(logger: Logger2) {
            registerLogger(DEFAULT_NAME, logger)
        }

        fun registerLogger(name: String, value: Logger2) {
            setMapValue(loggers, name, value)
        }
    }
}
