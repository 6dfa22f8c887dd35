package app.booking.state

/** A reducer: the next state from the last state and an event. */
typealias ReducerFunction<S, E> = (S, E) -> S
