/*
 * Sends a login through addProfileByLogin to attach it to a profile, and shows progress while the
 * request runs. setProfileId must be called before checkLogin, or the request carries the initial
 * -1.
 */
package onboarding

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.FamilyProfileApi

class CreateAccountPresenter<View : CreateAccountView>(private val usecases: FamilyProfileApi,
                                                       processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, Unit>(processor), TaggedCreateAccountView<View> {

    private var profileId = -1L

    override fun showError(error: Throwable) {
        view?.showCreateAccountProgress(false, error)
    }

    override fun subscribe2() {
        view?.showCreateAccountProgress(true)
        resumeObservable(observableId, this)
    }

    fun checkLogin(login: String) {
        // An empty login shows the login error and starts no request.
        if (login.isEmpty()) {
            view?.showLoginError()
            return
        }
        view?.showCreateAccountProgress(true)
        observableId = startObservable(usecases.addProfileByLogin(profileId, login), this)
    }

    override fun onNext(result: Unit) {
    }

    /**
     * Completion only hides progress, because this view has no separate success callback.
     */
    override fun onComplete() {
        super.onComplete()
        view?.showCreateAccountProgress(false)
    }

    fun setProfileId(profileId: Long) {
        this.profileId = profileId
    }
}
