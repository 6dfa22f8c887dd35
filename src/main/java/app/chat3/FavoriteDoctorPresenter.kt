/*
 * Adds a doctor to favorites or removes them through the server. It then reads the doctor from the
 * local Realm store and shows its favorite flag and whether appointment actions are allowed.
 * Progress is shown while a request runs, and an error ends progress and is passed to the view.
 * subscribe2 reattaches to a pending request.
 */
package app.chat3

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribe
import app.mvp.subscribeToObservable
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.addDoctorToFavorites
import chat2.removeDoctorFromFavorites
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.ModerationStatus

class FavoriteDoctorPresenter<View: FavoriteDoctorView> constructor(private val usecases: PatientClinicsApi, processor: SubscriptionManager): BaseSingleObservableRxPresenter<View, Unit>(processor), FavoriteDoctorPresenterView<View> {
    private val realm: Lazy<Realm> = lazy { f1_2.a() }
    private val realmInstance get() = realm.value

    private var doctorId = -1L

    override fun showError(error: Throwable) {
        view?.onFavoriteOperationProgress(false, error)
    }

    override fun subscribe2() {
        view?.onFavoriteOperationProgress(true)

        subscribeToObservable<Unit>(observableId = observableId, processor = this)
    }

    fun toggleFavorite(isFavorite: Boolean) {
        view?.onFavoriteOperationProgress(true)

        observableId = subscribe(
            if (isFavorite) usecases.addDoctorToFavorites(doctorId) else usecases.removeDoctorFromFavorites(doctorId),
            this
        )
    }

    /**
     * The request emits Unit, so only completion drives the result.
     */
    override fun onNext(result: Unit) { }

    override fun destroy() {
        realmInstance.close()
        super.destroy()
    }

    override fun onComplete() {
        super.onComplete()

        view?.onFavoriteOperationProgress(false)

        // The lookup is skipped once destroy has closed the Realm, so a late completion does not
        // query a closed store.
        if (!realmInstance.isClosed) {
            val doctor = DoctorModel.findById(realmInstance, doctorId)
            val isAppointmentActionAllowed = ModerationStatus.isAppointmentActionAllowed(doctor?.status)
            // A doctor missing from the store shows as not a favorite.
            view?.showFavoriteState(doctor?.isFavorite ?: false, isAppointmentActionAllowed)
        }
    }

    override fun setDoctorId(doctorId: Long) {
        this.doctorId = doctorId
    }
}
