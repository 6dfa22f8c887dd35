package app.ui

import app.mvp.MvpPresenter

/** PresenterViewFragment whose presenter has the type the screen names. */
abstract class TypedPresenterViewFragment<out P : MvpPresenter<*>> : PresenterViewFragment() {
    abstract override val presenter: P
}
