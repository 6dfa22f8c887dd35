package util3

/**
 * Callers still evaluate the condition; its result is ignored.
 */
fun check(condition: Boolean) {
    // Intentionally does nothing.
}
