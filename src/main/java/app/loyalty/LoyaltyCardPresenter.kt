/*
 * Drives the loyalty card screen: start() requests the card from the repository and ignores the
 * emitted model. Once that request completes, it reads the user's LoyaltyCardModel from the local
 * Realm and shows the card file, points and tier flag. refreshCard() reads the same record and
 * shows either the no-tier state or the card thumbnail. Both Realm readers stop early once
 * destroy() has closed the Realm, and each cancels an open transaction before rethrowing a
 * failure.
 */
package app.loyalty

import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.LoyaltyRepository
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.emc.LoyaltyCardModel
import me.ondoc.patient.data.models.getThumbUri

class LoyaltyCardPresenter<View : LoyaltyCardView>(
    private val userLoggedIdProvider: UserIdSource,
    private val usecases: LoyaltyRepository,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, LoyaltyCardModel>(processor), LoyaltyTagged<View> {

    private val realm: Realm by f1_2.b()

    /**
     * The emitted card is ignored; onComplete reads it back from Realm instead.
     */
    override fun onNext(result: LoyaltyCardModel) {}

    fun refreshCard() {
        if (realm.isClosed) return
        val card = try {
            realm.beginTransaction()
            val found = LoyaltyCardModel.findById(realm, userLoggedIdProvider.userIdValue)
            realm.commitTransaction()
            found
        } catch (e: Throwable) {
            // Cancelling keeps the Realm from being left inside a transaction when the lookup
            // throws.
            if (realm.isInTransaction) realm.cancelTransaction()
            throw e
        }
        // With no stored card for this user, the view is left unchanged.
        card ?: return
        if (card.tierLevel == null) {
            view?.showNoTier()
        } else {
            view?.showCardImage(card.cardImage?.getThumbUri() ?: "")
        }
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun requestCard() {
        view?.onLoadStart()
        addSubscription(startObservable(usecases.getLoyaltyCard(userLoggedIdProvider.userIdValue), this))
    }

    @Synchronized
    fun showCardDetails() {
        val view = this.view ?: return
        if (realm.isClosed) return
        try {
            realm.beginTransaction()
            val card = LoyaltyCardModel.findById(realm, userLoggedIdProvider.userIdValue)
            card.also {
                if (it != null) {
                    view.showCardFile(it.cardImage)
                    view.showPoints(it.pointsCount ?: 0)
                    view.showCanGet(it.tierLevel != null)
                }
            }
            realm.commitTransaction()
        } catch (e: Throwable) {
            if (realm.isInTransaction) realm.cancelTransaction()
            throw e
        }
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun onComplete() {
        super.onComplete()
        showCardDetails()
    }

    override fun start() {
        super.start()
        requestCard()
    }
}
