package host

import app.mvp.MvpPresenter

/**
 * A flow host's presenter: it holds the delegate that moves the flow between its steps and logs
 * out when the flow's requests say the session is gone.
 */
interface BaseHostPresenter<View> : MvpPresenter<View> {
    fun getFlowDelegate(): Any

    fun performLogout()
}
