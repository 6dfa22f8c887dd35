/*
 * Checks the logged-in user's FamilyUserModel against a predicate the caller gives, and calls
 * onNotFound on the view when the check fails. filterProfile loads the model through a callable
 * Flowable, maps it through the predicate and subscribes. onNext passes the Boolean to onResult,
 * which does nothing on true.
 */
package app.torrorio

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel

class FamilyUserFilterPresenter<View: RelationViewContract>(
        private val userLoggedIdProvider: UserIdSource,
        processor: SubscriptionManager
): BaseLoadPresenter<View, Boolean>(processor), RelationView<View> {

    fun filterProfile(predicate: (FamilyUserModel) -> Boolean) {
        super.viewIsReady(isFirstStart)
        subscribeFlowable(Flowable.fromCallable(::loadOwner)
                .map { predicate(it) }
                .withIoSchedulers(), this)
    }

    private fun loadOwner(): FamilyUserModel {
        // If no model matches the user id, the !! throws inside fromCallable and the flow ends
        // with that error.
        return FamilyUserModel.findById(f1_2.a(), userLoggedIdProvider.userIdValue)!!
    }

    fun onResult(result: Boolean) {
        if (!result) view?.onNotFound()
    }

    override fun onNext(result: Boolean) {
        onResult(result as Boolean)
    }

    override fun getTag(): String
            = super<RelationView>.getTag()

}
