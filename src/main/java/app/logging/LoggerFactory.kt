/*
 * Builds a Loggable whose enabled flag and tag come from the call; a null tag falls back to the
 * default, cut from the returned object's own class name.
 */
package app.logging

object LoggerFactory {

    @JvmStatic
    fun create(isLogEnabled: Boolean = true, tag: String? = null) =
            object: Loggable {

                override val loggerTag: String get() =
                        when (tag) {
                            null -> Loggable.LoggableDefaults.defaultLoggerTag(this)
                            else -> tag
                        }

                override val logEnabled: Boolean get() =
                        isLogEnabled
            }
}
