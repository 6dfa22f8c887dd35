/*
 * Loads the loyalty program description once, the first time the view is ready, and passes its
 * HTML to the view, using an empty string when the model carries none.
 */
package app.loyalty

import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import chat2.LoyaltyRepository
import me.ondoc.data.models.emc.LoyalityProgramInfoModel

class LoyaltyInfoPresenter<View : LoyaltyInfoView>(
    private val usecases: LoyaltyRepository,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, LoyalityProgramInfoModel>(processor), LoyaltyInfoTagged<View> {

    override fun onNext(result: LoyalityProgramInfoModel) {
        view?.showInfo(result.html ?: "")
    }

    fun loadProgramInfo() {
        addSubscription(startObservable(usecases.getLoyalityProgramInfo(), this))
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) {
            loadProgramInfo()
        }
    }
}
