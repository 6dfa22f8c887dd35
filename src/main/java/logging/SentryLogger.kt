/*
 * A contract for giving Sentry a numeric user id and build tags.
 */
package logging

interface SentryLogger {
    fun setUserId(userId: Long)

    fun setCustomKeys()
}
