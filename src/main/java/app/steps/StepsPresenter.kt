package app.steps

/** A step flow whose load can be retried after a failure. */
interface StepsPresenter {
    fun onRetry()
}
