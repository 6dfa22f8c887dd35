/*
 * Checks password-change input and, when it passes, sends the old and new passwords to the profile
 * settings repository through a subscription whose id is kept in observableId. Empty fields or a
 * mismatched confirmation are reported to the view as coded errors, and no request is made. The
 * success result carries nothing, so onNext does nothing.
 */
package passwordchange

import app.mvp.BaseLoadPresenter
import app.mvp.callSubscription
import app.realm.cache.ProfileSettingsRepository
import app.rx.SubscriptionManager
import seldeza.ApiException2

class PasswordChangePresenter<View: PasswordChangeView>(
    val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, Unit>(processor),
        PasswordChangeContract<View> {

        fun changePassword(oldPassword: String,
                           newPassword: String,
                           newPasswordConfirm: String) {

            if (oldPassword.isEmpty() || newPassword.isEmpty()) {
                // 1100: a password field is empty
                view?.showLoadError(ApiException2(1100))
            } else if (newPassword != newPasswordConfirm) {
                // 1110: the new password and its confirmation differ
                view?.showLoadError(ApiException2(1110))
            } else {
                // Loading starts only after both checks pass, just before the request is made.
                view?.onLoadStart()

                val observable = usecases.changePassword(
                    oldPassword = oldPassword,
                    newPassword = newPassword
                )

                observableId = callSubscription(observable, this)
            }
        }

        override fun onNext(result: Unit) {
        }
}
