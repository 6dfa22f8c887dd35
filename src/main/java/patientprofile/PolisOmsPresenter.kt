/*
 * Shows the stored OMS policy number for the current patient and sends a new number for
 * verification. viewIsReady reads the patient from a Realm that opens on first use and is closed
 * in destroy. verifyPolis shows progress and subscribes this presenter to the verification call.
 * Completion hides progress. An error hides progress too and passes the error to the view.
 */
package patientprofile

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientVerificationService
import io.realm.Realm
import io.realm.defaultRealmLazy
import me.ondoc.data.models.PatientModel

class PolisOmsPresenter<View : PolisOmsView>(
        private val userIdProvider: UserIdSource,
        private val usecases: PatientVerificationService,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), PolisOmsContract<View> {

    /**
     * The Realm is opened only on first access through the realm getter.
     */
    private val realmLazy = defaultRealmLazy()

    override fun showError(error: Throwable) {
        view?.showProgress(false, error)
    }

    private val realm: Realm get() = realmLazy.value

    private fun loadPatient() {
        PatientModel.findById(realm, userIdProvider.userIdValue)?.let { showPolis(it) }
    }

    fun verifyPolis(number: String) {
        view?.showProgress(true)

        addDisposable(subscribeTo(usecases.verifyPolisOms(number), this))
    }

    /**
     * Emissions carry no data; only completion and errors change the view.
     */
    override fun onNext(result: Unit) { }

    private fun showPolis(patientModel: PatientModel) {
        view?.showPolisNumber(patientModel.omsNumber)
    }

    override fun destroy() {
        realm.close()

        super.destroy()
    }

    override fun getTag(): String = super<PolisOmsContract>.getTag()

    override fun onComplete() {
        super.onComplete()

        view?.showProgress(false)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        loadPatient()
    }
}
