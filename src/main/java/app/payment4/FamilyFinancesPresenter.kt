/*
 * Manages a card-deletion view. setPaymentCardId stores the card, delete sends the delete request
 * for it, and onComplete hides progress and dismisses the view, while showError hides progress
 * with the error. When the view is ready, the presenter reads the logged-in family user from the
 * local database and enables editing only for the "edit" finances access level.
 */
package app.payment4

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.bindFlowable
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import chat2.deleteCard
import io.realm.f1_2
import io.realm.v0_2
import me.ondoc.data.models.FamilyUserModel
import patient.payment.ui.CardDeletionView
import patient.payment.ui.PaymentDeletionView

class FamilyFinancesPresenter<View : CardDeletionView>(
    private val usecases: PatientClinicsApi,
    private val userLoggedIdProvider: UserIdSource,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), PaymentDeletionView<View> {

    /**
     * Stays -1 until setPaymentCardId is called; delete sends whatever value is stored.
     */
    private var cardId: Long = -1
    /**
     * A custom getter, so each read calls f1_2.a() again; loadFinancesAccess closes the instance
     * it gets through use.
     */
    private val realm: v0_2
        get() = f1_2.a()

    override fun showError(error: Throwable) {
        view?.showDeletionProgress(false, error)
    }

    override fun subscribe() {
        view?.showDeletionProgress(true)
        subscribe(observableId, this)
    }

    override fun getTag(): String = super<PaymentDeletionView>.getTag()

    override fun onComplete() {
        super.onComplete()
        view?.showDeletionProgress(false)
        view?.dismissDeletion()
    }

    override fun onNext(result: Unit) {}

    override fun setPaymentCardId(cardId: Long) {
        this.cardId = cardId
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        loadFinancesAccess()
    }

    fun delete() {
        view?.showDeletionProgress(true)
        addSubscription(bindFlowable(usecases.deleteCard(cardId), this))
    }

    fun loadFinancesAccess(){
        // A missing user or any other access level compares unequal to "edit", so the result is
        // false and editing is disabled.
        val editEnabled = realm.use { db ->
            val user = FamilyUserModel.findById(db, userLoggedIdProvider.userIdValue)
            user?.financesAccessLevel == "edit"
        }
        view?.setEditEnabled(editEnabled)
    }
}
