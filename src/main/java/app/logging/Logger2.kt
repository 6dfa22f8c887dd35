/*
 * Sends each log call to all planted trees, tagged with an android.util.Log priority. e(vararg)
 * plants trees, and every other member sends. Trees are kept in a CopyOnWriteArrayList, so
 * planting while another thread logs is allowed, and each send walks the list as it stood when the
 * send began.
 */
package app.logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's log facade: messages go to every planted [Tree] (see LoggingFacadeImpl), nothing is
 * written before trees are planted.
 */
object Logger2 {

    abstract class Tree {
        abstract fun log(tag: String?, priority: Int, message: String?, t: Throwable?)
    }

    private val trees = CopyOnWriteArrayList<Tree>()

    /** Plants the trees. */
    fun e(vararg planted: Tree) {
        trees.addAll(planted)
    }

    fun create(isLogEnabled: Boolean = true, tag: String? = null): Loggable =
        LoggerFactory.create(isLogEnabled, tag)

    /**
     * Trees are called in planting order. An exception thrown by one tree skips the later trees
     * and reaches the caller.
     */
    private fun send(priority: Int, tag: String?, t: Throwable?, message: String?) =
        trees.forEach { it.log(tag, priority, message, t) }

    fun log(tag: String, message: String) = send(Log.DEBUG, tag, null, message)
    fun log(message: String) = send(Log.DEBUG, null, null, message)
    /**
     * The throwable overloads of log send at ERROR, and the message-only ones at DEBUG. Without a
     * tag, the trees receive null as the tag.
     */
    fun log(throwable: Throwable?, message: String) = send(Log.ERROR, null, throwable, message)
    fun log(tag: String, throwable: Throwable?, message: String) = send(Log.ERROR, tag, throwable, message)
    fun debug(tag: String, message: String) = send(Log.DEBUG, tag, null, message)
    fun d(tag: String, message: String) = send(Log.DEBUG, tag, null, message)
    /**
     * a, g, d, logd, logg and debug are interchangeable: each sends the message at DEBUG with no
     * throwable.
     */
    fun a(tag: String, message: String) = send(Log.DEBUG, tag, null, message)
    fun g(tag: String, message: String) = send(Log.DEBUG, tag, null, message)
    fun logd(tag: String, message: String) = send(Log.DEBUG, tag, null, message)
    fun logg(tag: String, message: String) = send(Log.DEBUG, tag, null, message)
    fun info(tag: String, message: String) = send(Log.INFO, tag, null, message)
    fun warn(tag: String, message: String) = send(Log.WARN, tag, null, message)
    fun w(tag: String, message: String) = send(Log.WARN, tag, null, message)
    fun b(tag: String, message: String) = send(Log.WARN, tag, null, message)
    fun warning(tag: String, message: String) = send(Log.WARN, tag, null, message)
    fun logWarning(tag: String, throwable: Throwable?, message: String) = send(Log.WARN, tag, throwable, message)
    fun e(tag: String, message: String) = send(Log.ERROR, tag, null, message)
    fun e(tag: String, throwable: Throwable?, message: String) = send(Log.ERROR, tag, throwable, message)
    fun error(tag: String, message: String) = send(Log.ERROR, tag, null, message)
    fun error(tag: String, throwable: Throwable?, message: String) = send(Log.ERROR, tag, throwable, message)
    fun exception(tag: String, throwable: Throwable?, message: String) = send(Log.ERROR, tag, throwable, message)
    fun logError(tag: String, throwable: Throwable?, message: String) = send(Log.ERROR, tag, throwable, message)
    fun logThrowable(tag: String, throwable: Throwable?, message: String) = send(Log.ERROR, tag, throwable, message)
}

/**
 * Logger is another name for the same object.
 */
typealias Logger = Logger2
