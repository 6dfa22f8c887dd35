/*
 * Loads either the unaccepted terms or the user's terms and shows them to the view. loadTerms
 * chooses the source by type, and USER_TERMS results are wrapped in TermsResponse so both branches
 * share one stream type. The chosen stream runs on IO schedulers. onNext calls showTerms when the
 * response has terms and showNoTerms otherwise.
 */
package auth.presenter

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeWith
import app.realm.cache.AuthRepository
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import me.ondoc.data.models.TermsResponse

class TermsPresenter<View : TermsView>(
    private val usecases: AuthRepository,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, TermsResponse>(processor), TermsPresenterContract<View> {

    override fun subscribe2() {
        view?.onLoadStart()
        resubscribe(getObservableId(), this)
    }

    fun loadTerms(type: TermsType) {
        val observable: Flowable<TermsResponse> = when (type) {
            TermsType.NOT_ACCEPTED -> {
                usecases.getNotAcceptedTerms()
            }
            TermsType.USER_TERMS -> {
                // The constructor reference wraps each emitted user-terms value in a
                // TermsResponse.
                usecases.getUserTerms().map(::TermsResponse)
            }
        }

        addSubscription(
            subscribeWith(observable.withIoSchedulers(), this)
        )
    }

    override fun onNext(result: TermsResponse) {
        // A null terms value counts as no terms, whichever source produced it.
        if (result.terms != null) {
            view?.showTerms(result.terms!!)
        } else {
            view?.showNoTerms()
        }
    }
}
