/*
 * Loads the profile owner's id and then shows that patient's profile from the local Realm
 * database. viewIsReady sets which optional fields are visible and, only on the first start, calls
 * loadProfileBarcode. That method subscribes this presenter to an id stream, so onNext stores each
 * id in userId and onComplete calls fillProfile. start also calls fillProfile, using whatever
 * userId holds at that moment. The Realm instance is shared by every lookup and is closed in
 * destroy.
 */
package app.profile

import app.common.intPair
import app.datetime.DateTimeHelper
import app.mvp.BaseLoadPresenter
import app.patient.PatientNameFormatter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.thumbUri
import me.ondoc.platform.config.ProfileAdditionalField

class ProfilePresenter<View : PatientFormView>(
    private val userLoggedIdProvider: UserIdSource,
    private val usecases: PatientClinicsApi,
    private val profileQrCodeFormat: PatientNameFormatter,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, Long>(processor), PatientFormContract<View> {
    /**
     * Stays -1 until onNext, updateUserId or setUserId assigns it; fillProfile returns without
     * touching the view when no patient is found for the current value.
     */
    private var userId: Long = -1L

    // Realm instance opened lazily and closed in destroy()
    private val realm = f1_2.b()

    private val realmInstance: Realm
        get() = realm.value

    fun updateUserId(newUserId: Long) {
        userId = newUserId
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        applyAdditionalFields()
        if (isFirstStart) {
            loadProfileBarcode()
        }
    }

    private fun applyAdditionalFields() {
        // The !! throws NullPointerException if no view is attached, so this must run only while a
        // view is present.
        getView()!!.apply {
            showDms(jsonConfig.profileAdditionalFields.contains(ProfileAdditionalField.Dms))
            showOms(jsonConfig.profileAdditionalFields.contains(ProfileAdditionalField.Oms))
            showTin(jsonConfig.profileAdditionalFields.contains(ProfileAdditionalField.TaxIdentificationNumber))
        }
    }

    fun showUserId() {
        getView()?.setUserId(userId)
    }

    fun loadProfileBarcode() {
        getView()?.onLoadStart()
        val barcodeObservable: Flowable<Long>
        if (jsonConfig.isFetchProfileBarcode) {
            // With barcode fetching enabled, the id comes from count(); otherwise getPatient() is
            // mapped to its id.
            barcodeObservable = usecases.count()
        } else {
            barcodeObservable = usecases
                .getPatient()
                .map { it.id }
        }
        // Passing this as the subscriber routes results to onNext and onComplete; the handle is
        // kept in observableId.
        observableId = subscribeFlowable(barcodeObservable, this)
    }

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    /**
     * Both start and onComplete can call this, so calls on one presenter are serialized.
     */
    @Synchronized
    fun fillProfile() {
        val patient = PatientModel.findById(realmInstance, userId) ?: return
        val view = getView() ?: return
        view.setAvatar(patient.thumbUri, patient.sex)
        view.setFullName(patient.name, patient.surname, patient.patronymic)
        view.setPatientId(patient.id)
        view.setAddress(patient.city?.name)
        view.setBirthday(DateTimeHelper.instance.parseIsoDate(patient.birthday)?.time)
        // A pair is built only when both parts are known; a blood type with a null rhFactor still
        // gets intPair.
        if (patient.bloodType != null && patient.rhFactor != null) {
            view.setBloodType(patient.bloodType!! to patient.rhFactor!!)
        } else {
            view.setBloodType(intPair)
        }
        view.setOmsNumber(patient.omsNumber)
        view.setOmsAgent(patient.omsName)
        view.setDmsNumber(patient.dmsNumber)
        view.setDmsAgent(patient.dmsName)
        view.setTinNumber(patient.taxIdentificationNumber)

        // Editing is allowed only when the logged-in user has a family record with isMy set; a
        // missing record means read-only.
        val userLimitations = FamilyUserModel.findById(realmInstance, userLoggedIdProvider.userIdValue)
        val isMy = userLimitations != null && userLimitations.isMy
        view.setEditable(isMy)

        // In fetch mode the stored barCode is shown with flag true; otherwise the formatted
        // patient name is shown with flag false.
        if (jsonConfig.isShowProfileBarcode) {
            if (jsonConfig.isFetchProfileBarcode) {
                view.showQrCode(patient.barCode, true)
            } else {
                view.showQrCode(profileQrCodeFormat.formatName(patient), false)
            }
        }
    }

    override fun destroy() {
        // The Realm is closed before the base teardown runs.
        this.realmInstance.close()
        super.destroy()
    }

    override fun onComplete() {
        super.onComplete()
        fillProfile()
    }

    /**
     * Each emitted id overwrites the last, so onComplete fills the view for the final one.
     */
    override fun onNext(aLong: Long) {
        this.updateUserId(aLong)
    }

    override fun start() {
        super.start()
        this.fillProfile()
    }

}
