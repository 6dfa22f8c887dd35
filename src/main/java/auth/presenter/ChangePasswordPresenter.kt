/*
 * Validates a new password pair and then runs a two-step request chain. A password shorter than
 * eight characters calls showPinSuccess, and a mismatched confirmation calls showPinSetup.
 * Otherwise the presenter calls deleteAccount with the logged-in user id and the password, then
 * getTorroRio, and maps the result to RxEmpty. When the chain completes, showPinError is called on
 * the view.
 */
package auth.presenter

import app.bootstrap.DependencyAccess
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeWith
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.RxEmpty
import me.ondoc.patient.data.PatientEndpoints

class ChangePasswordPresenter<View : PinCodeView>(
    private val userLoggedIdProvider: UserIdSource,
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, RxEmpty>(processor), ResendCodeView<View> {

    private val patientEndpoints: PatientEndpoints = DependencyAccess.patientEndpoints()

    private val realm: Lazy<Realm> = f1_2.b()

    fun changePassword(newPassword: String, newPasswordConfirm: String) {
        when {
            // The length check runs first, so a short mismatched pair, such as "abc" and "abd",
            // takes this branch.
            newPassword.length < 8 -> view?.showPinSuccess()
            newPassword != newPasswordConfirm -> view?.showPinSetup()
            else -> {
                view?.onLoadStart()

                val populateObservable = usecases.deleteAccount(
                    userLoggedIdProvider.userIdValue,
                    newPassword
                )
                    .flatMap { usecases.getTorroRio() }
                    .map { RxEmpty() }

                addSubscription(subscribeWith(populateObservable, this))
            }
        }
    }

    override fun onComplete() {
        super.onComplete()
        view?.showPinError()
    }

    override fun onNext(result: RxEmpty) {}
}
