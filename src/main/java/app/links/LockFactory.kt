package app.links

/**
 * Creates objects to synchronize on.
 */
object LockFactory {
    fun create(): Any = Any()
}
