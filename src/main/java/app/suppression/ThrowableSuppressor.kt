/*
 * Looks up Throwable's addSuppressed and getSuppressed by reflection once, when SuppressionMethods
 * is first touched, and invokes addSuppressed only if the lookup found it. The methods are open so
 * subclasses can replace the behaviour.
 */
package app.suppression

import app.random.Random2
import app.random.ThreadLocalRandomImpl
import java.lang.reflect.Method
import jp.z0

open class ThrowableSuppressor {

    // Throwable's suppression methods, looked up reflectively once.
    object SuppressionMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Runs once in the object's initializer, so a null result stays null for the life of
            // the class.
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods
                .firstOrNull { it.name == "addSuppressed" &&
                        it.parameterTypes.z0() == Throwable::class.java }
            getSuppressedMethod = methods
                .firstOrNull { it.name == "getSuppressed" }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found nothing, the exception is dropped without error.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Returns a new ThreadLocalRandomImpl on each call.
     */
    open fun defaultRandom(): Random2 = ThreadLocalRandomImpl()
}
