package app.logging

object LoggerFactory {

    /**
     * With a null tag, the default tag is built from this anonymous object's class name, not from
     * the caller's class.
     */
    @JvmStatic
    fun create(isLogEnabled: Boolean = true, tag: String? = null) =
            object: Loggable {

                override fun getLoggerTag(): String =
                        when (tag) {
                            null -> Loggable.LoggableDefaults.defaultLoggerTag(this)
                            else -> tag
                        }

                override fun getLogEnabled(): Boolean =
                        isLogEnabled
            }
}
