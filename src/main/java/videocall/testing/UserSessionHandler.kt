/*
 * Presenter that builds a VideoCallPresenter from the given subscription manager and user-id
 * source, and exposes it as sessionDelegate.
 */
package videocall.testing

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import ui.chat.VideoCallPresenter
import ui.chat.VideoCallView

class UserSessionHandler(
    userLoggedIdProvider: UserIdSource,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {
    val sessionDelegate = VideoCallPresenter<VideoCallView>(processor, userLoggedIdProvider)

    /**
     * Empty override: a logout request does nothing in this presenter.
     */
    override fun performLogout() {}

}
