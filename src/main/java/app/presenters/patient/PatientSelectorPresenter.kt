/*
 * Builds the integer item types shown in the patient selector. The choice depends on the logged-in
 * user's family record and whether their patient data is valid. On first start the list is
 * rebuilt; on later starts the existing items are only re-notified.
 */
package app.presenters.patient

import app.list.PresenterCallbacks
import app.list.RxPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel

class PatientSelectorPresenter<View : PatientSelectorView>(private val userLoggedIdProvider: UserIdSource, processor: SubscriptionManager)
    : RxPresenter<View, Unit>(processor),
        PresenterCallbacks {

    private val realm: Realm by f1_2.b()

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        if (isFirstStart) {
            rebuildItems()
        } else {
            notifyDataChanged()
        }
    }

    override fun onError(error: Throwable) {
        view?.showLoadError(error)
    }

    override fun startLoading() {
        view?.onLoadStart()
        subscribe(observable, this)
    }

    override fun onNext(result: Unit) {
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    fun rebuildItems() {
        // Resets paging and clears the list so rebuilding never duplicates entries.
        currentPage = 0

        items.clear()

        val currentUser = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        val hasPersonalData = hasPersonalData()

        // For a family member that is not the user's own and has no valid data, the items are [2,
        // 1]. Any other user without data gets [0, 1], and a user with valid data gets [1].
        when {
            currentUser != null && !currentUser.isMy && !hasPersonalData ->
                items.add(2)
            !hasPersonalData -> items.add(0)
        }

        items.add(1)

        notifyDataChanged()
    }

    /**
     * A missing patient record counts as having no personal data.
     */
    fun hasPersonalData(): Boolean = PatientModel.findById(realm, userLoggedIdProvider.userIdValue)?.hasValidPersonalData()
            ?: false
}
