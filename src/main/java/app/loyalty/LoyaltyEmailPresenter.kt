/*
 * Sends the loyalty card to an email address and pre-fills that field with the patient's stored
 * email the first time the view is ready. sendCard turns the loading indicator on, and either
 * onNext or showError turns it off again.
 */
package app.loyalty

import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.LoyaltyRepository
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.PatientModel

class LoyaltyEmailPresenter<View : LoyaltyEmailView>(
    private val userLoggedIdProvider: UserIdSource,
    private val usecases: LoyaltyRepository,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, Unit>(processor), LoyaltyEmailTagged<View> {

    private val realm: Realm by f1_2.b()

    /**
     * Read from Realm once on first access and then cached; empty when no patient or email is
     * stored.
     */
    private val patientEmail: String by lazy {
        PatientModel.findById(realm, userLoggedIdProvider.userIdValue)?.email ?: ""
    }

    override fun showError(error: Throwable) {
        super.showError(error)
        view?.setLoading(false)
    }

    override fun onNext(result: Unit) {
        view?.setLoading(false)
    }

    fun sendCard(email: String) {
        view?.setLoading(true)
        addSubscription(startObservable(usecases.sendCard(email), this))
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) {
            view?.showEmail(patientEmail)
        }
    }

}
