/*
 * Shows a clinic's details and sends the user's review of it. setClinicId binds a Realm change
 * listener to the clinic so details refresh when it changes, start fills the view from the bound
 * clinic, and sendReview runs the request whose completion reports the review as sent. Unbind
 * drops both the listener and the clinic reference, so details appear again only after setClinicId
 * is called.
 */
package app.clinic.ui3

import app.bootstrap.FeatureFlags
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.ReviewRepository
import io.realm.RealmChangeListener
import io.realm.f1_2
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.getThumbUri

@Suppress("PrivatePropertyName")
class ClinicReviewPresenter<View : ClinicReviewView>(
    private val userLoggedIdProvider: UserIdSource,
    private val usecases: ReviewRepository,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor),
    CallbackTimeContract<View> {

    private val realm by f1_2.b()
    private var clinic: ClinicModel? = null
    private var clinicId = -1L
    private val clinicChangeListener = RealmChangeListener<ClinicModel> {
        updateClinicDetails(it)
    }

    override fun subscribe2() {
        view?.showReviewProgress(true)
        subscribe(observableId, this)
    }

    override fun showError(error: Throwable) {
        view?.showReviewProgress(false, error)
    }

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
        // Detaching first keeps an earlier clinic from updating the view.
        removeClinicListener()
        val db = realm
        clinic = try {
            db.beginTransaction()
            val model = ClinicModel.findById(db, clinicId)
            db.commitTransaction()
            model
        } catch (e: Throwable) {
            // A failed lookup rolls back an open transaction before the error is rethrown.
            if (db.isInTransaction) {
                db.cancelTransaction()
            }
            throw e
        }
        clinic?.addChangeListener(clinicChangeListener)
    }

    override fun onNext(result: Unit) {
        // do nothing
    }

    override fun start() {
        super.start()
        updateClinicDetails(clinic)
        view?.showCompanyName(jsonConfig.isShowCompanyInsteadOfClinic)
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
        clinic?.removeChangeListener(clinicChangeListener)
        clinic = null
    }

    /**
     * Success hides progress and tells the view the review was sent; failures go through
     * showError.
     */
    override fun onComplete() {
        super.onComplete()
        view?.showReviewProgress(false)
        view?.showReviewSent()
    }

    fun sendReview(
        timeMark: Int,
        politenessMark: Int,
        comfortMark: Int,
        isRecommend: Boolean,
        comment: String
    ) {
        view?.showReviewProgress(true)

        observableId = subscribe(
            usecases.sendClinicReview(
                clinicId,
                timeMark,
                politenessMark,
                comfortMark,
                isRecommend,
                comment
            ),
            this
        )
    }

    /**
     * Calls are serialized on the presenter, as both start and the change listener invoke it.
     */
    @Synchronized
    fun updateClinicDetails(clinic: ClinicModel?) {
        val view = view ?: return
        val clinic = clinic ?: return

        // Falls back to -1 when the logged-in patient or their city is missing.
        val currentCityId = PatientModel.findById(
            realm, userLoggedIdProvider.userIdValue
        )?.city?.id ?: -1L

        view.run {
            showAvatar(clinic.getThumbUri())
            setName(clinic.name)
            showAddress(clinic.location?.address)
            // Subway names are shown only when the clinic is in the patient's city and has
            // subways; they are copied out of Realm first.
            if (currentCityId == clinic.location?.city?.id && clinic.location?.subways.orEmpty().isNotEmpty()) {
                val subwaysNames = realm.copyFromRealm(clinic.location?.subways)
                    .map { it.name }
                showSubways(subwaysNames)
            } else {
                showSubways(null)
            }
            // Requires the feature flag and a true isWorkWithUs; null counts as false.
            showWorkWithUs(FeatureFlags.isOndoc2() && clinic.isWorkWithUs == true)
        }
    }
}
