package app.mvi

import store.BaseEventChannel

/** The diagnostic screens' name for the listener-and-source event channel. */
typealias BaseChannel<T> = BaseEventChannel<T>
