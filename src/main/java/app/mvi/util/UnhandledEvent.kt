package app.mvi.util

import android.util.Log

/** A reducer's answer to an event its current state does not take: logs it and keeps the state. */
fun <S> unhandledEvent(state: S, event: Any?): S {
    Log.w("Reducer", "Unhandled event $event in state $state")
    return state
}
