/*
 * Forwards to Logger2 under many short names and builds Loggable instances through LoggerFactory.
 * Many names share one target: logError, logE, loge and the error forms reach Logger2.error, and
 * logF, debug, logD and logd reach Logger2.debug. The plain String forms send whatever the
 * receiver's logEnabled is. The printf forms and all lambda forms except Loggable.error(throwable,
 * message lambda) check it first.
 */
package app.logging

// Short forms of Logger2 calls. Those taking a tag log under it; the Loggable extensions log under
// the receiver's loggerTag; the lambda forms build the message only when the receiver's logging is on.

fun logError(tag: String, throwable: Throwable?, message: String) = Logger2.error(tag, throwable, message)
fun logError(tag: String, message: String) = Logger2.error(tag, message)
fun Loggable.logError(error: Throwable? = null, message: String = "") = Logger2.error(loggerTag, error, message)
/**
 * A trailing lambda selects this overload; with logging off the lambda is never called.
 */
fun Loggable.logError(throwable: Throwable? = null, message: () -> String = { "" }) {
    if (logEnabled) Logger2.error(loggerTag, throwable, message())
}
fun logE(tag: String, throwable: Throwable?, message: String) = Logger2.error(tag, throwable, message)
fun Loggable.logE(throwable: Throwable?, message: String) = Logger2.error(loggerTag, throwable, message)
fun Loggable.logE(message: () -> String) {
    if (logEnabled) Logger2.error(loggerTag, message())
}
fun loge(tag: String, message: String) = Logger2.error(tag, message)
fun loge(tag: String, throwable: Throwable?, message: String) = Logger2.error(tag, throwable, message)
fun Loggable.loge(throwable: Throwable?, message: String) = Logger2.error(loggerTag, throwable, message)
fun Loggable.loge(throwable: Throwable? = null, message: () -> String) {
    if (logEnabled) Logger2.error(loggerTag, throwable, message())
}
/**
 * The throwable's text is appended after the message and the result is trimmed. For message "x"
 * and no throwable this sends "x " trimmed to "x"; with a throwable it sends "x " followed by the
 * throwable's toString.
 */
fun Loggable.logw(throwable: Throwable? = null, message: () -> String) {
    if (logEnabled) Logger2.warn(loggerTag, "${message()} ${throwable ?: ""}".trim())
}
/**
 * Builds the same text as logw but sends it whatever logEnabled is.
 */
fun Loggable.logW(throwable: Throwable?, message: String) = Logger2.warn(loggerTag, "$message ${throwable ?: ""}".trim())
fun logException(tag: String, throwable: Throwable?, message: String) = Logger2.exception(tag, throwable, message)
fun error(tag: String, throwable: Throwable?, message: String) = Logger2.error(tag, throwable, message)
fun Loggable.error(message: String, throwable: Throwable?) = Logger2.error(loggerTag, throwable, message)
/**
 * Unlike the other lambda forms, this one calls message() without checking logEnabled, so it
 * always builds and sends the message.
 */
fun Loggable.error(throwable: Throwable?, message: () -> String) = Logger2.error(loggerTag, throwable, message())
fun logF(tag: String, message: String) = Logger2.debug(tag, message)
fun logskipError(tag: String, message: String) = Logger2.error(tag, message)
fun logWarning(tag: String, message: String) = Logger2.warn(tag, message)
fun logWarn(tag: String, message: String) = Logger2.warn(tag, message)
fun warn(tag: String, message: String) = Logger2.warn(tag, message)
fun debug(tag: String, message: String) = Logger2.debug(tag, message)
fun logD(tag: String, message: String) = Logger2.debug(tag, message)
fun log(tag: String, message: String) = Logger2.log(tag, message)
/**
 * With a throwable, log sends at ERROR priority, while log(tag, message) sends at DEBUG.
 */
fun log(tag: String, throwable: Throwable?, message: String) = Logger2.log(tag, throwable, message)
fun Loggable.log(message: String) = Logger2.log(loggerTag, message)
fun Loggable.logd(message: String) = Logger2.debug(loggerTag, message)
fun Loggable.logV(message: () -> String) {
    if (logEnabled) Logger2.debug(loggerTag, message())
}
/**
 * Sends at INFO priority through Logger2.info.
 */
fun Loggable.logImportantD(message: String) = Logger2.info(loggerTag, message)
fun Loggable.log(message: () -> String) {
    if (logEnabled) Logger2.log(loggerTag, message())
}
fun Loggable.logd(message: () -> String) {
    if (logEnabled) Logger2.debug(loggerTag, message())
}
fun Loggable.debug(message: () -> String) {
    if (logEnabled) Logger2.debug(loggerTag, message())
}
fun Loggable.info(message: () -> String) {
    if (logEnabled) Logger2.info(loggerTag, message())
}
fun Loggable.logIfEnabled(message: () -> String) {
    if (logEnabled) Logger2.log(loggerTag, message())
}

/**
 * These factories differ only in name: each passes just the tag to LoggerFactory and leaves
 * isLogEnabled to its default. defaultLoggable passes false, which gives a Loggable whose checked
 * forms stay silent.
 */
fun loggable(tag: String? = null): Loggable = LoggerFactory.create(tag = tag)
fun logger(tag: String? = null): Loggable = LoggerFactory.create(tag = tag)
fun createLogger(tag: String? = null): Loggable = LoggerFactory.create(tag = tag)
fun createLoggable(tag: String? = null): Loggable = LoggerFactory.create(tag = tag)
fun defaultLoggable(): Loggable = LoggerFactory.create(false)
fun create(isLogEnabled: Boolean = true, tag: String? = null): Loggable = LoggerFactory.create(isLogEnabled, tag)
fun loggableForTag(tag: String? = null): Loggable = LoggerFactory.create(tag = tag)

// printf-style forms: the message is formatted only when the receiver's logging is on.
fun Loggable.error(throwable: Throwable?, format: String, vararg args: Any?) {
    // format.format fills the placeholders with String.format; for example, debug("%d items", 3)
    // sends "3 items". Too few args throws, and extra args are ignored.
    if (logEnabled) Logger2.error(loggerTag, throwable, format.format(*args))
}
fun Loggable.warn(format: String, vararg args: Any?) {
    if (logEnabled) Logger2.warn(loggerTag, format.format(*args))
}
fun Loggable.debug(format: String, vararg args: Any?) {
    if (logEnabled) Logger2.debug(loggerTag, format.format(*args))
}
