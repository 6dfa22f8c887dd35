package mvi

/**
 * A one-off event a view model sends beside its state: [Value] carries something for the screen to
 * show (a sheet, a picker), [Empty] tells it that the shown thing is done with.
 */
sealed class EventEnvelope<out T> {

    class Value<out T>(val value: T) : EventEnvelope<T>()

    class Empty<out T> : EventEnvelope<T>()
}
