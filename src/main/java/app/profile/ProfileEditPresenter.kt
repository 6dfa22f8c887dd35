/*
 * Holds an editable copy of a patient's profile, shows it field by field, and exports it through
 * the clinics API. On first start with a user id set, viewIsReady copies the stored patient from
 * Realm into the local model. On later starts, the model kept in memory or put back by
 * restoreState is shown as it is. The setters change the model as the user edits and echo some
 * fields back to the view. savePatient sends the model with the user id, and the number the export
 * emits becomes the new user id.
 */
package app.profile

import android.content.ContentResolver
import android.net.Uri
import app.common.intPair
import app.datetime.DateTimeHelper
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.local.LocalPatientUserModel
import me.ondoc.patient.data.models.getHasAvatar
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.platform.config.ProfileAdditionalField
import java.io.File

class ProfileEditPresenter<View : ProfileEditView> constructor(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Any>(processor), ProfileEditContract<View> {

    private val userStateKey = "USER_OUT_STATE"

    /**
     * -1 means no user id; viewIsReady then skips the database read and the export receives -1.
     */
    private var userId = -1L

    /**
     * Created on first access; destroy reads it to close it, so it is opened then if it was not
     * used before.
     */
    private val realm by lazy {
        io.realm.f1_2.a()
    }

    /**
     * Working copy that the setters edit, getState saves and savePatient sends.
     */
    private var patient: LocalPatientUserModel = LocalPatientUserModel()

    /**
     * Each optional section is shown only if its field is listed in
     * jsonConfig.profileAdditionalFields; view!! throws when no view is bound.
     */
    private fun applyAdditionalFields() {
        view!!.apply {
            showDms(jsonConfig.profileAdditionalFields.contains(ProfileAdditionalField.Dms))
            showOms(jsonConfig.profileAdditionalFields.contains(ProfileAdditionalField.Oms))
            showTin(jsonConfig.profileAdditionalFields.contains(ProfileAdditionalField.TaxIdentificationNumber))
        }
    }

    override fun showError(error: Throwable) {
        view?.onProfileEditProgress(isInProgress = false, error = error)
    }

    override fun subscribe2() {
        view?.onProfileEditProgress(isInProgress = true)

        resubscribe(observableId, this)
    }

    override fun onNext(result: Any) {
        // The export is expected to emit a number, taken as the saved user's id; a result that is
        // not a Number fails this cast.
        setLoadedUserId((result as Number).toLong())
    }

    override fun onComplete() {
        super.onComplete()
        view?.onProfileEditProgress(isInProgress = false)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        applyAdditionalFields()

        // Reading the database only on first start keeps edits made before a recreation, which
        // restoreState put back.
        if (isFirstStart) {
            if (userId != -1L) {
                patient.copyFromDatabaseModel(PatientModel.findById(realm, userId))
            }
        }

        // Runs on every start so that a recreated view gets all fields again.
        showPatient(patient)
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().also {
            // The whole model is stored, so restoring it brings back unsaved edits.
            it[userStateKey] = patient
        }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        if (state != null) {
            // A non-null state must hold the model under this key, as getState writes it.
            patient = state[userStateKey] as LocalPatientUserModel
        }
    }

    override fun getTag(): String {
        return ProfileEditContract.ProfileEditContractTag.tagFor(this)
    }

    override fun destroy() {
        realm.close()

        super.destroy()
    }

    fun savePatient(targetDir: File, contentResolver: ContentResolver) {
        view?.onProfileEditProgress(isInProgress = true)

        // The cast fits the export stream to the presenter's Any result type; the stored id lets
        // subscribe2 resume the request.
        observableId = subscribeTo(usecases.exportPatientData(userId, patient, targetDir, contentResolver).cast(Any::class.java), this)
    }

    fun showBloodType() {
        view?.setBloodTypeValues(patient.bloodType, patient.rhFactor)
    }

    /**
     * Called from onNext with the id the export returned, so a later save uses that id.
     */
    fun setLoadedUserId(id: Long) {
        this.userId = id
    }

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    fun setSex(sex: Int) {
        patient.sex = sex

        view?.setSex(patient.sex, patient.getHasAvatar())
    }

    fun setFullName(firstName: String, lastName: String, patronymic: String) {
        // Empty input is stored as null, so a cleared field is saved as absent rather than as an
        // empty string. The parameters carry the names the edit screen calls with.
        patient.name = firstName.takeIf { it.isNotEmpty() }
        patient.surname = lastName.takeIf { it.isNotEmpty() }
        patient.patronymic = patronymic.takeIf { it.isNotEmpty() }
    }

    fun clearPhoto() {
        patient.photo = null
        patient.fileUri = null

        // With both the photo and the picked uri cleared, the avatar shown is whatever getThumbUri
        // gives for the cleared model.
        view?.setAvatar(patient.getThumbUri(), patient.sex)
    }

    fun setOms(name: String, number: String) {
        patient.omsName = name.takeIf { it.isNotEmpty() }
        patient.omsNumber = number.takeIf { it.isNotEmpty() }
    }

    fun setPhoto(uri: Uri?) {
        patient.fileUri = uri

        // A newly picked uri takes precedence over the stored thumbnail.
        view?.setAvatar(patient.fileUri?.toString() ?: patient.getThumbUri(), patient.sex)
    }

    fun setDms(name: String, number: String) {
        patient.dmsName = name.takeIf { it.isNotEmpty() }
        patient.dmsNumber = number.takeIf { it.isNotEmpty() }
    }

    fun showSex() {
        // A missing sex is shown as selection 0.
        view?.setSexSelection(patient.sex ?: 0)
    }

    fun setBirthdayDate(date: Long?) {
        patient.birthday = date
    }

    fun showPatient(patient: LocalPatientUserModel) {
        view?.apply {
            setAvatar(patient.fileUri?.toString() ?: patient.getThumbUri(), patient.sex)

            setFullName(patient.name, patient.surname, patient.patronymic)

            setBirthday(formatBirthday(patient.birthday))

            // The view takes non-null ints, so if either part is null the intPair default is shown
            // instead.
            if (patient.bloodType != null && patient.rhFactor != null) {
                setBloodType(patient.bloodType!! to patient.rhFactor!!)
            } else {
                setBloodType(intPair)
            }

            setSex(patient.sex, patient.getHasAvatar())

            setOmsNumber(patient.omsNumber)

            setOmsAgent(patient.omsName)
            setDmsNumber(patient.dmsNumber)
            setDmsAgent(patient.dmsName)
            setAddress(patient.cityName)

            setTinNumber(patient.taxIdentificationNumber)
        }
    }

    fun setCity(cityId: Long, cityName: String) {
        // A cityId of -1 clears both city fields; for example, setCity(-1, "x") sets cityName and
        // city to null and shows a null address.
        if (cityId != -1L) {
            patient.cityName = cityName
            patient.city = cityId
        } else {
            patient.cityName = null
            patient.city = null
        }

        view?.setAddress(patient.cityName)
    }

    fun setBloodType(blood: Pair<Int?, Int?>) {
        patient.bloodType = blood.first
        patient.rhFactor = blood.second

        // Both parts are stored even when one is null, but the view gets the real pair only when
        // both are set; for example, (2, null) stores 2 and null and shows intPair.
        if (patient.bloodType != null && patient.rhFactor != null) {
            view?.setBloodType(patient.bloodType!! to patient.rhFactor!!)
        } else {
            view?.setBloodType(intPair)
        }
    }

    fun formatBirthday(birthday: Long?): String {
        // orEmpty turns a null formatting result into an empty string.
        return DateTimeHelper.formatDotDateMillis(birthday).orEmpty()
    }

    fun setTin(tin: String) {
        // Empty input clears the tax number to null, as with the other text fields.
        patient.taxIdentificationNumber = tin.takeIf { it.isNotEmpty() }
    }
}
