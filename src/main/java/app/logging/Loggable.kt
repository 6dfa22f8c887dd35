package app.logging

/**
 * Implementers give a log tag and an on/off switch; the defaults keep logging off.
 */
interface Loggable {

    fun getLoggerTag(): String

    fun getLogEnabled(): Boolean

    object LoggableDefaults {

        @JvmStatic
        fun defaultLogEnabled(l: Loggable): Boolean =
                false

        @JvmStatic
        fun defaultLoggerTag(l: Loggable): String =
                rs.m_2.u1(l.javaClass.name, 23) // max length for log tag is 23 symbols
    }

}
