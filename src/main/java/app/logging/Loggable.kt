/*
 * Gives any implementer a log tag and an on/off switch; by default the tag is cut from the class
 * name and logging is off.
 */
package app.logging

interface Loggable {

    val loggerTag: String get() = LoggableDefaults.defaultLoggerTag(this)

    val logEnabled: Boolean get() = LoggableDefaults.defaultLogEnabled(this)

    object LoggableDefaults {

        @JvmStatic
        fun defaultLogEnabled(l: Loggable): Boolean =
                false

        // For example, app.selrotix.CancelPresenter (28 characters) becomes
        // app.selrotix.CancelPres.
        @JvmStatic
        fun defaultLoggerTag(l: Loggable): String =
                l.javaClass.name.take(23) // max length for log tag is 23 symbols
    }

}
