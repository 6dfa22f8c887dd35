/*
 * Builds the main-looper dispatcher at load time and provides Handler factories. mainDispatcher
 * wraps an asynchronous main-looper Handler in HandlerDispatcher and is null if any step throws.
 * createHandler obtains the async Handler by reflection: createAsync on API 28 and above, the
 * three-argument constructor below that, or a plain Handler as the last resort.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val mainDispatcher: MainCoroutineDispatcher? = runCatching {
    HandlerDispatcher(
        createHandler(Looper.getMainLooper(), true)
    )
}.getOrNull()


@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper, async: Boolean): Handler {
    return if (async) {
        if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                    .newInstance(looper, null, true)
            } catch (t: NoSuchMethodException) {
                Handler(looper)
            }
        }
    } else {
        Handler(looper)
    }
}


fun createHandlerDispatcher(handler: Handler, name: String?): MainCoroutineDispatcher =
    HandlerDispatcher(handler, name)
