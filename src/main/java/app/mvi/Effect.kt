package app.mvi

/**
 * A one-off effect a store sends beside its state: [Value] carries something for the screen to act
 * on (a sheet to show), [Reset] tells it that what the last value showed is done with.
 */
sealed class Effect<out T> {

    class Value<out T>(val value: T) : Effect<T>()

    class Reset<out T> : Effect<T>()
}
