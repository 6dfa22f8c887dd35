/*
 * Shows and toggles whether a clinic is in the user's favorites. setClinicId binds a Realm change
 * listener to the clinic-user relations record so edits to it reach the view; changeFavorite runs
 * an add or remove request, and onComplete rebinds the listener and pushes the state at once. The
 * listener is removed on unbind and the Realm is closed on destroy.
 */
package app.clinic.ui3

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.ClinicRepository
import io.realm.RealmChangeListener
import io.realm.f1_2
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.ClinicUserRelationsModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.ModerationStatus

class ClinicFavoritePresenter<View : ClinicFavoritesView>(
    private val usecases: ClinicRepository,
    private val userLoggedIdProvider: UserIdSource,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Long>(processor),
    RenmeRixStarterPresenter<View> {

    private val realm by f1_2.b()
    private var clinicId = -1L
    /**
     * Routes every change of the bound relations record to updateFavoriteState.
     */
    private val clinicChangeListener = RealmChangeListener<ClinicUserRelationsModel> {
        updateFavoriteState(it)
    }
    private var clinicUserRelations: ClinicUserRelationsModel? = null

    override fun subscribe2() {
        view?.showFavoriteProgress(true)
        subscribe(observableId, this)
    }

    override fun onNext(result: Long) {
        // Each emitted id rebinds the presenter to that clinic.
        setClinicId(result)
    }

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
        // Detaching first stops a previously bound record from still updating the view.
        removeClinicListener()
        val db = realm
        clinicUserRelations = try {
            db.beginTransaction()
            val model = ClinicUserRelationsModel.findById(db, clinicId)
            db.commitTransaction()
            model
        } catch (e: Throwable) {
            // A failed lookup rolls back an open transaction before the error is rethrown.
            if (db.isInTransaction) {
                db.cancelTransaction()
            }
            throw e
        }
        clinicUserRelations?.addChangeListener(clinicChangeListener)
    }

    fun refreshFavoriteButton() {
        // The button shows only when the config is not limited to one clinic and adding favorites
        // is enabled.
        view!!.setAddToFavoritesVisible(!jsonConfig.isOnlyOneClinic && jsonConfig.isClinicAddToFavoriteEnabled)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        refreshFavoriteButton()
    }

    override fun showError(error: Throwable) {
        view?.showFavoriteProgress(false, error)
    }

    fun changeFavorite(isFavorite: Boolean) {
        view?.showFavoriteProgress(true)

        observableId = subscribe(if (isFavorite) usecases.addClinicToFavorites(clinicId) else usecases.removeClinicFromFavorites(clinicId), this)
    }

    @Suppress("UsePropertyAccessSyntax")
    fun updateFavoriteState(clinicUserRelations: ClinicUserRelationsModel?) {
        // Nothing is shown before the view is ready, without a view, or with no relations record.
        if (!isViewReady) return
        val view = view ?: return
        val relations = clinicUserRelations ?: return
        val clinic = ClinicModel.findById(realm, clinicId)
        val me = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        // Changing favorites is allowed only when the clinic's moderation status permits
        // appointment actions and the logged-in family user has edit access to medical data.
        val isAllowed = ModerationStatus.isAppointmentActionAllowed(clinic?.status) && me?.medicalDataAccessLevel == "edit"
        view.showFavoriteState(relations.isFavorite, isAllowed)
    }

    override fun onComplete() {
        super.onComplete()
        view?.showFavoriteProgress(false)
        removeClinicListener()
        clinicUserRelations = ClinicUserRelationsModel.findById(realm, clinicId)
        clinicUserRelations?.addChangeListener(clinicChangeListener)
        updateFavoriteState(clinicUserRelations)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun unbind() {
        removeClinicListener()
        super.unbind()
    }

    private fun removeClinicListener() {
        clinicUserRelations?.removeChangeListener(clinicChangeListener)
        clinicUserRelations = null
    }
}
