package app.optional

/** A value or none, for streams that cannot emit null. */
sealed class Optional<out T> {
    data class Some<out T>(val value: T) : Optional<T>()

    object None : Optional<Nothing>()
}
