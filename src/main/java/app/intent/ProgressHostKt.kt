package app.intent

/** The host activity's progress indicator, under the names screens reach it by. */
val BaseFragment.progressView: ToggleListener get() = progressListener

val BaseFragment.progressHost: ToggleListener get() = progressListener
