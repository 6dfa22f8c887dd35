/*
 * Presenter that refreshes users and clinics when it starts and ignores both the result and any
 * error. updateFamily turns a suspending call into an RxJava stream by blocking inside
 * Flowable.fromCallable. It unwraps the Result so that a failure becomes a stream error, and it
 * keeps the subscription id in observableId.
 */
package app.navigation3

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlow
import app.rx.RequestState
import app.rx.SubscriptionManager
import app.home.api.UpdateUsersAndClinics
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking
import me.ondoc.data.models.FamilyUserModel

class FamilyUserUpdatePresenter<View>(
    private val updateUsersAndClinics: UpdateUsersAndClinics,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, FamilyUserModel>(processor),
    FamilyUserUpdateContract<View> {

    override fun onNext(result: FamilyUserModel) = Unit

    override fun showError(error: Throwable) = Unit

    override fun start() {
        super.start()
        updateFamily()
    }

    fun updateFamily() {
        // Returns early while the tracked request is not IDLE, so calling start again does not
        // launch a second update.
        if (getRequestState(observableId) != RequestState.IDLE) return

        val updateFlow: Flowable<FamilyUserModel> = Flowable.fromCallable {
            // runBlocking blocks the thread that runs the callable until the suspending call
            // returns.
            runBlocking {
                updateUsersAndClinics()
            }.getOrThrow()
        }

        observableId = subscribeFlow(
            source = updateFlow,
            observer = this
        )
    }
}
