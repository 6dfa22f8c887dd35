/*
 * Lists every stored SymeVexUserModel profile and redraws the list whenever the query results
 * change while a view is ready. It runs at most one network operation at a time under
 * observableId: either removing a family profile or the request sent on every start. Progress is
 * shown for a removal and cleared on completion or error.
 */
package lorrebex

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeSingle
import app.rx.RequestState
import app.rx.SubscriptionManager
import chat2.FamilyProfileApi
import io.realm.RealmResults
import io.realm.f1_2
import io.realm.s1_2
import me.ondoc.data.models.SymeVexUserModel

class SharedProfilesPresenter<View: SharedProfilesView>(private val usecases: FamilyProfileApi,
                                                        processor: SubscriptionManager)
    : BaseLoadPresenter<View, Unit>(processor), SharedProfilesContract<View> {

    private val realm by f1_2.b()
    /**
     * Query for all profiles, run on first use and reused by the listener and unbind.
     */
    private val profileResults by lazy { SymeVexUserModel.findAll(realm) }

    /**
     * Ignores its argument and redraws from profileResults, which is the same result set.
     */
    private val profilesListener = object : s1_2<RealmResults<SymeVexUserModel>> {
        override fun b(model: RealmResults<SymeVexUserModel>) {
            view?.showProfiles(profileResults)
        }
    }

    /**
     * Stays -1 until setSharedProfileId runs; refreshProfile sends whatever value is stored.
     */
    private var sharedProfileId: Long = -1

    override fun subscribe2() {
        view?.onLoadStart()
        resubscribe(observableId, this)
    }

    override fun onNext(result: Unit) {}

    override fun onComplete() {
        super.onComplete()
        view?.showShareProgress(false)
    }

    override fun showError(error: Throwable) {
        super.showError(error)
        view?.showShareProgress(false, error)
    }

    fun removeFamilyProfile(relationId: Long) {
        // A call made while another request is not IDLE is dropped rather than queued.
        if (getState(observableId) != RequestState.IDLE)
            return

        view?.showShareProgress(true)
        observableId = subscribeSingle(usecases.removeFamilyProfileByMe(relationId), this)
    }

    fun refreshProfile() {
        // Uses the same guard, so a start during a removal sends no second request.
        if (getState(observableId) != RequestState.IDLE)
            return

        observableId = subscribeSingle(usecases.deleteFamilyProfile(sharedProfileId), this)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun setSharedProfileId(sharedProfileId: Long) {
        this.sharedProfileId = sharedProfileId
    }

    override fun start() {
        super.start()
        refreshProfile()
    }

    override fun unbind() {
        profileResults.removeChangeListener(profilesListener)
        super.unbind()
    }

    /**
     * The listener is attached before the base handling, so changes during the first load already
     * redraw the list.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        profileResults.addChangeListener(profilesListener)
        super.viewIsReady(isFirstStart)
    }
}
