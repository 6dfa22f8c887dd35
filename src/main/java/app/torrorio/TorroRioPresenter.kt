/*
 * Feeds the family profiles screen from two live Realm queries: the user's own profiles and the
 * shared ones. It also requests the remote profile list only to count it. viewIsReady attaches a
 * change listener to each query and unbind removes both, so the view is updated only while it is
 * bound. start calls loadProfilesCount, whose Int result reaches onCount, which ignores it.
 * destroy closes the Realm.
 */
package app.torrorio

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.rx.RequestState
import app.rx.SubscriptionManager
import chat2.FamilyProfileApi
import io.realm.Realm
import io.realm.RealmResults
import io.realm.f1_2
import io.realm.s1_2
import me.ondoc.data.models.FamilyUserModel

class TorroRioPresenter<View: FamilyProfilesView>(
        private val usecases: FamilyProfileApi,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, Int>(processor), TorroRioContract<View> {

    private val realm: Realm by f1_2.b()

    private val myProfiles by lazy { FamilyUserModel.getMy(realm) }
    private val sharedProfiles by lazy { FamilyUserModel.getShared(realm) }

    private val myProfilesObserver = object : s1_2<RealmResults<FamilyUserModel>> {
        override fun b(model: RealmResults<FamilyUserModel>) {
            // sortedWith returns a sorted copy, ordered by frozen with false before true under
            // compareValues. The query results themselves stay in their own order.
            view?.showSortedMyProfiles(myProfiles.sortedWith(FrozenComparator()))
        }
    }

    private val sharedProfilesObserver = object : s1_2<RealmResults<FamilyUserModel>> {
        override fun b(model: RealmResults<FamilyUserModel>) {
            view?.showSharedProfiles(sharedProfiles)
        }
    }

    fun onCount(result: Int) {
    }

    override fun subscribe2() {
        subscribe(observableId, this)
    }

    override fun onNext(result: Int) {
        onCount(result as Int)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun start() {
        super.start()
        loadProfilesCount()
    }

    override fun unbind() {
        myProfiles.removeChangeListener(myProfilesObserver)
        sharedProfiles.removeChangeListener(sharedProfilesObserver)
        super.unbind()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        myProfiles.addChangeListener(myProfilesObserver)
        sharedProfiles.addChangeListener(sharedProfilesObserver)
        super.viewIsReady(isFirstStart)
    }

    fun loadProfilesCount() {
        view?.onLoadStart()
        // Any state other than IDLE skips the new request after onLoadStart, so repeated start
        // calls do not stack count requests.
        if (getState(observableId) != RequestState.IDLE) return
        val count = usecases.getTorroRio().map(SizeMapper)
        observableId = subscribeFlowable(count, this)
    }

    override fun getTag(): String
            = super<TorroRioContract>.getTag()

    private object SizeMapper : Function1<List<FamilyUserModel>, Int> {
        // The count is just the number of profiles the remote list returns.
        override fun invoke(profiles: List<FamilyUserModel>) = profiles.size
    }

    private class FrozenComparator : Comparator<FamilyUserModel> {
        override fun compare(left: FamilyUserModel, right: FamilyUserModel) = compareValues(left.frozen, right.frozen)
    }

}
