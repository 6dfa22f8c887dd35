/*
 * Throwable helpers: a rethrow whose declared return type lets callers write "throw
 * rethrowUnchecked(e)", and a check for one named cancellation exception type.
 */
package util2

fun rethrowUnchecked(e: Throwable): RuntimeException = throw e

val Throwable.isProcessCanceled: Boolean
    get() {
        // Compares canonical names up the superclass chain as strings, so subclasses also match
        // and the exception class is not loaded here. A class with no canonical name, such as an
        // anonymous one, does not match, and the walk moves on to its superclass.
        var currentClass: Class<*>? = this::class.java
        while (currentClass != null) {
            if (currentClass.getCanonicalName() == "com.intellij.openapi.progress.ProcessCanceledException") {
                return true
            }
            currentClass = currentClass.getSuperclass()
        }
        return false
    }
