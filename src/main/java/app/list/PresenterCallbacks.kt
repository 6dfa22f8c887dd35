package app.list

/** A presenter that starts its own load. */
interface PresenterCallbacks {
    fun startLoading()
}
