package auth.presenter

import app.mvp.TaggedPresenter

/**
 * Presenter contract for logging the user out of the current screen.
 */
interface LogoutContract<View> : TaggedPresenter<View> {
    fun onPerformLogout()
}
