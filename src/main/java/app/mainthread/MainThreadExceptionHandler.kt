/*
 * Coroutine exception handler that, below API 28, passes the exception to the handler returned by
 * Thread's static getUncaughtExceptionPreHandler, found by reflection. getPreHandler does the
 * lookup once and caches the outcome in preHandler, including a null result. On API 28 and above
 * handleException does nothing.
 */
package app.mainthread

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MainThreadExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    // Holds `this` until the reflective lookup has run, then the found method or null
    @Volatile
    private var preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT < 28) {
            ((getPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)
                    ?: return)
                    .uncaughtException(Thread.currentThread(), exception)
        }
    }

    internal fun getPreHandler(): Method? {
        val current = preHandler
        // The identity check tells an unfinished lookup apart from a cached null.
        if (current !== this) return current as Method?
        return try {
            // A method that is not both public and static is treated as missing and cached as
            // null.
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                Modifier.isPublic(it.modifiers)
                        && Modifier.isStatic(it.modifiers)
            }
        } catch (t: Throwable) {
            null
        }.also { preHandler = it }
    }
}
