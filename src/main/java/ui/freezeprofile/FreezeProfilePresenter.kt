/*
 * Freezes a family profile and reports progress to the view: freezeProfile shows progress and
 * subscribes to the API call, each emitted id goes to onCurrentUserIdChanged, and onComplete or
 * showError hides progress, the latter with the error. subscribe reattaches to the observable held
 * under observableId.
 */
package ui.freezeprofile

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import app.user.MutableUserIdSource
import chat2.FamilyProfileApi
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel

class FreezeProfilePresenter<View : FreezeProfileView>(
        private val userLoggedIdStore: MutableUserIdSource,
                          private val usecases: FamilyProfileApi,
                          processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, Long>(processor), FreezeProfileContract<View> {
    private val realm: Realm by f1_2.b()

    public override fun getTag(): String {
        return super<FreezeProfileContract>.getTag()
    }

    override fun showError(error: Throwable) {
        view?.onFreezeProfileProgress(false, error)
    }

    override fun subscribe() {
        view?.onFreezeProfileProgress(true)
        subscribeObservable(observableId, this)
    }

    override fun onNext(t: Long) {
        onCurrentUserIdChanged(t)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onFreezeProfileProgress(false)
    }

    public fun freezeProfile(profileId: Long) {
        view?.onFreezeProfileProgress(true)
        addDisposable(subscribeTo(usecases.freezeProfile(profileId), this))
    }

    fun onCurrentUserIdChanged(currentUserId: Long) {
        // The stored user id switches to the family owner's id only when the emitted id is the
        // logged-in user's.
        if (userLoggedIdStore.userIdValue == currentUserId) {
            val modelOwner = FamilyUserModel.findOwner(realm)
            // With no owner in Realm the stored id becomes -1; for example, logged in as 12, an
            // emitted 12 with no owner stores -1.
            val ownerId = if (modelOwner != null) modelOwner.id else -1L

            saveOwnerId(ownerId)
        }
    }

    private fun saveOwnerId(id: Long) {
        userLoggedIdStore.userId = id
    }

    public override fun destroy() {
        realm.close()
        super.destroy()
    }
}
