package ip

/** Lazy values that are computed once, on first read (synchronized). */
object Lazies {

    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    fun <T> create(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}
