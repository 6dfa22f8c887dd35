/*
 * Edits one medicine prescription held in memory as a LocalMedicalPrescriptionModel, mirrors each
 * change to the view and saves it through PatientClinicsApi. The host sets the record id with
 * setMedicalDataId before viewIsReady; viewIsReady then loads the stored model from Realm and
 * fetches access rights into canEdit. The setters only change the in-memory model, and save later
 * chooses between create, full update or adding a course. Request results come back to the onNext,
 * onComplete and showError overrides. getState and restoreState carry the model across view
 * re-creation under one key.
 */
package medicine

import app.bootstrap.AppInjector
import chat2.PatientClinicsApi
import app.datetime.DateTimeHelper
import app.datetime.formatDateTimeAt
import app.datetime.formatShortDate
import io.realm.Realm
import io.realm.f1_2.b
import java.util.Date
import me.ondoc.data.models.MedicineNotificationType
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.local.LocalMedicalPrescriptionModel
import me.ondoc.patient.ui.screens.medicine.editing.CourseLengthState
import me.ondoc.patient.ui.screens.medicine.editing.DurationPeriod
import me.ondoc.patient.ui.screens.medicine.editing.MedicineEditState
import me.ondoc.patient.ui.screens.medicine.editing.PeriodUnit
import me.ondoc.patient.ui.screens.medicine.editing.ReceptionMode
import me.ondoc.patient.ui.screens.medicine.editing.RecommendationState
import app.mvp.subscribeRequest
import app.mvp.subscribeResult
import app.garnezo.presenter.MkbPresenter
import app.rx.SubscriptionManager

/**
 * Generic over the view type, so callers get their concrete MedicineEditingView back from the view
 * property of MkbPresenter.
 */
class MedicalPrescriptionEditPresenter<View : MedicineEditingView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager,
    private val endpoints: PatientEndpoints,
) : MkbPresenter<View, Long>(processor), MedicineEditingPresenter<View> {

    /**
     * Stays null until the access-rights request succeeds; updatePrescription treats null the same
     * as false.
     */
    private var canEdit: Boolean? = null

    // -1 while a new prescription is being created
    private var medicalDataId: Long = -1L
    /**
     * Replaced as a whole in restoreState and on the first viewIsReady, so nothing may keep a
     * reference to the old instance.
     */
    private var prescription: LocalMedicalPrescriptionModel = LocalMedicalPrescriptionModel()
    /**
     * Used only for the lookup in viewIsReady and closed in destroy.
     */
    private val realm: Realm by b()

    /**
     * Pushes every field of the model to the view in one pass. It returns at once when no view is
     * attached, because the view has nothing to redraw.
     */
    override fun start() {
        super.start()
        val view = view ?: return

        // The notification type applies only to course schedules, which is the same rule
        // setNotificationState follows.
        if (prescription.notificationState == MedicineEditState.COURSE) {
            view.showNotificationType(prescription.notificationType)
        }
        view.showName(prescription.medicamentUserName)
        view.showMedicamentForm(prescription.type, prescription.unit)
        view.showDosageState(
            prescription.notificationState,
            prescription.unit,
            prescription.dailyNotifications,
            prescription.necessityNotificationSingleCount,
            prescription.necessityNotificationMaxInDayCount,
            prescription.necessityNotificationIntervalCount,
        )
        view.showIntakeSchedule(
            prescription.receptionMode,
            prescription.selectedDays,
            prescription.courseIntakeCount,
            prescription.courseBreakCount,
            prescription.courseIntervalCount,
        )
        view.showScheduleState(
            prescription.durationPeriod,
            Date(prescription.startCourseDate).formatShortDate(),
            prescription.courseLengthState,
            prescription.courseLengthPeriodCount,
        )
        view.showCourseState(
            prescription.recommendationsState,
            prescription.recommendationsPeriodCount,
        )
        view.showRecommendations(prescription.recommendationsText)
        view.showMedicineName(prescription.clinicName)
        view.showDoctorName(getDoctorFullName())
        // A null madeAtDate reaches the view as null rather than as a formatted string.
        view.showStartDateString(formatDate(prescription.madeAtDate))
        view.showDiagnosis(prescription.diagnosis)
        view.setMkbName(selectedMkb.mkbName)
        if (!prescription.canDelete) {
            view.hideLoading()
        }
        // The recommendations block is hidden whenever the prescription has a recipe.
        view.setRecommendationsVisible(!prescription.hasRecipe)
    }

    /**
     * Progress is shown before the request, and onComplete or showError clears it. The selected
     * diagnosis code is sent with the model.
     */
    fun createPrescription() {
        view?.showMedicineProgress(isInProgress = true)
        addSubscription(
            subscribeRequest(
                usecases.addMedicine(prescription.toRequestModel(), selectedMkb),
                this
            )
        )
    }

    /**
     * Relies on -1 as the sentinel for an unsaved prescription.
     */
    fun hasMedicalData(): Boolean = medicalDataId != -1L

    /**
     * Both supertypes supply getTag, so Kotlin requires an explicit choice; the
     * MedicineEditingPresenter version wins.
     */
    override fun getTag(): String {
        return super<MedicineEditingPresenter>.getTag()
    }

    /**
     * The user-visible name starts as the catalog title, so a later setUserMedicamentName can
     * overwrite it.
     */
    fun setMedicament(id: Long, title: String?, isHomeopathy: Boolean) {
        prescription.medicamentSelectedId = id
        prescription.medicamentSelectedName = title
        prescription.medicamentUserName = title
        if (isHomeopathy) {
            view?.showEmptyState()
        }
    }

    fun clearClinic() {
        prescription.clinicId = null
        prescription.clinicName = null
        view?.closeScreen() ?: return
    }

    /**
     * The model reports whether the removed entry was the last one, and that flag drives
     * handleNotificationsChanged.
     */
    fun removeNotification(position: Int) {
        handleNotificationsChanged(prescription.removeNotification(position))
    }

    /**
     * With no daily times left, the view switches to the as-needed repeat state, and the list is
     * redrawn in either case.
     */
    fun handleNotificationsChanged(isLastItem: Boolean) {
        if (isLastItem) {
            view?.showRepeatState(MedicineEditState.OF_NECESSITY)
        }
        view?.showDataLoaded()
    }

    fun setReceptionMode(mode: ReceptionMode) {
        prescription.receptionMode = mode
        view?.showReceptionMode(prescription.receptionMode)
    }

    fun getDoctorFullName(): String? {
        val patronymic = prescription.doctorPatronymic
        val surname = prescription.doctorSurname
        val name = prescription.doctorName

        // An empty string counts as missing here, but a string holding only spaces counts as
        // present.
        fun isEmpty(value: String?): Boolean = value == null || value.isEmpty()

        // When all three parts are missing the result is null, not an empty string. For example,
        // surname missing, name N and patronymic P give "N P".
        if (isEmpty(patronymic) && isEmpty(surname) && isEmpty(name)) {
            return null
        }
        // Surname goes first; each part is appended only when present, with a separating space
        // only after earlier text.
        return StringBuffer().apply {
            if (!isEmpty(surname)) append(surname)
            if (!isEmpty(name)) {
                if (length > 0) append(" ")
                append(name)
            }
            if (!isEmpty(patronymic)) {
                if (length > 0) append(" ")
                append(patronymic)
            }
        }.toString()
    }

    /**
     * Formatting uses the application context from AppInjector rather than the view's own context.
     */
    fun formatDate(date: Long?): String? = date?.let {
        Date(it).formatDateTimeAt(AppInjector.context)
    }

    fun setRecommendationsState(state: RecommendationState) {
        prescription.recommendationsState = state
        view?.showRecommendationsState(prescription.recommendationsState)
    }

    fun setRecommendationsPeriodUnit(period: PeriodUnit) {
        prescription.recommendationsPeriodUnit = period
        view?.showRecommendationsPeriod(prescription.recommendationsPeriodUnit)
    }

    fun setRecommendationsPeriodCount(periodCount: Int?) {
        prescription.recommendationsPeriodCount = periodCount
    }

    fun setRecommendationsText(recommendations: String?) {
        prescription.recommendationsText = recommendations
    }

    /**
     * Without a record id a new prescription is created; otherwise updatePrescription decides
     * between a full update and adding a course.
     */
    fun save() {
        if (medicalDataId == -1L) {
            createPrescription()
        } else {
            updatePrescription()
        }
    }

    fun setNotificationState(state: MedicineEditState) {
        prescription.notificationState = state
        if (state == MedicineEditState.COURSE) {
            view?.showNotificationType(prescription.notificationType)
        }
    }

    /**
     * The model returns the indexes whose dose changed, so the view refreshes only those rows.
     */
    fun changeDose(dose: Float?, position: Int) {
        val changedIndexes = prescription.changeDoseNotification(dose, position)
        view?.updateNotificationIndexes(changedIndexes)
    }

    fun setNotificationTime(position: Int, hours: Int, minutes: Int) {
        // A position outside the list is ignored without notice. With three times, position 3 or
        // -1 changes nothing.
        if (position < prescription.dailyNotifications.size && position >= 0) {
            prescription.dailyNotifications[position].hours = hours
            prescription.dailyNotifications[position].minutes = minutes
            view?.updateNotificationIndexes(listOf(position))
        }
    }

    fun setStartCourseDate(date: Long) {
        prescription.startCourseDate = date
        // Only the course start date is stored, and its dotted form is passed to the view's
        // end-date label.
        view?.showEndDateString(DateTimeHelper.formatDotDateMillis(date))
    }

    fun onStartCourseDateClick() {
        view?.showStartCourseDate(prescription.startCourseDate)
    }

    fun setCourseLengthState(length: CourseLengthState) {
        prescription.courseLengthState = length
        view?.showLengthState(prescription.courseLengthState)
    }

    fun setDurationPeriod(period: DurationPeriod) {
        prescription.durationPeriod = period
        view?.showPeriodState(prescription.durationPeriod)
    }

    fun setNotificationType(notificationTypeIndex: Int) {
        // The index follows the declaration order of the enum; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        val type = MedicineNotificationType.values()[notificationTypeIndex]
        prescription.notificationType = type
        view?.showNotificationType(type)
    }

    fun setDiagnosis(diagnosis: String?) {
        prescription.diagnosis = diagnosis
    }

    fun setMadeAtDate(createDate: Long) {
        prescription.madeAtDate = createDate
        view?.showStartDateString(formatDate(createDate))
    }

    fun onMadeAtDateClick() {
        view?.showCreateDate(prescription.madeAtDate)
    }

    /**
     * A cancelled time picker leaves the notifications as the prescription holds them: the view
     * shows them again.
     */
    fun applyDefaults() {
        view?.showDataLoaded()
    }

    fun removeLastNotification() {
        handleNotificationsChanged(prescription.removeLastItemNotification())
    }

    fun addNotification() {
        // The model reports whether it added a time, and the list is redrawn only when it did.
        if (prescription.addNewNotification()) {
            view?.showDataLoaded()
        }
    }

    /**
     * The counts are stored as given, nulls included, and the view is not notified because it is
     * the source of these values.
     */
    fun setNecessityNotificationCounts(
        singleCount: Int?,
        maxInDayCount: Int?,
        intervalCount: Int?,
    ) {
        prescription.necessityNotificationSingleCount = singleCount
        prescription.necessityNotificationMaxInDayCount = maxInDayCount
        prescription.necessityNotificationIntervalCount = intervalCount
    }

    fun setCourseParams(selectedDays: List<Boolean>, intakePeriod: Int?, breakPeriod: Int?, interval: Int?) {
        prescription.selectedDays = selectedDays
        prescription.courseIntakeCount = intakePeriod
        prescription.courseBreakCount = breakPeriod
        prescription.courseIntervalCount = interval
    }

    fun setCourseLengthPeriodCount(lengthPeriodCount: Int?) {
        prescription.courseLengthPeriodCount = lengthPeriodCount
    }

    fun setClinic(clinic: Pair<Long, String>) {
        prescription.clinicId = clinic.first
        prescription.clinicName = clinic.second
        view?.showMedicineName(prescription.clinicName) ?: return
    }

    /**
     * The triple is read as name, surname and patronymic, and only the patronymic may be null.
     */
    fun setDoctor(doctor: Pair<Long, Triple<String, String, String?>>) {
        prescription.doctorId = doctor.first
        val name = doctor.second
        prescription.doctorName = name.first
        prescription.doctorSurname = name.second
        prescription.doctorPatronymic = name.third
        view?.showDoctorName(getDoctorFullName()) ?: return
    }

    fun clearDoctor() {
        prescription.doctorId = null
        prescription.doctorName = null
        prescription.doctorSurname = null
        prescription.doctorPatronymic = null
        view?.finishScreen() ?: return
    }

    /**
     * An id of -1 together with a null catalog name marks a free-typed medicament.
     */
    fun setUserMedicamentName(name: String?) {
        prescription.medicamentSelectedId = -1
        prescription.medicamentSelectedName = null
        prescription.medicamentUserName = name
    }

    fun setMedicamentTypeUnit(type: MedicamentType, unit: MedicamentUnit) {
        prescription.type = type
        prescription.unit = unit
        // With no view attached, the elvis return skips both view calls.
        view?.showUnit(prescription.unit) ?: return
        view?.showMedicamentForm(prescription.type, prescription.unit)
    }

    fun onMedicamentTypeClick() {
        view?.showMedicamentType(prescription.type, prescription.unit)
    }

    /**
     * If save runs before the access rights arrive, canEdit is still null, and a course is added
     * instead of the record being updated.
     */
    fun updatePrescription() {
        view?.showMedicineProgress(isInProgress = true)
        // Without edit rights only a new course is added to the record
        val flow = if (canEdit == true) {
            val id = medicalDataId

            usecases.updateMedicine(
                medicineId = id,
                medicine = prescription.toRequestModel(),
                mkbModel = selectedMkb
            )
        } else {
            usecases.addCourse(
                medicineId = medicalDataId,
                course = prescription.toCourseRequestModel(),
                mkbModel = selectedMkb
            )
        }

        addSubscription(
            subscribeRequest(
                flow,
                this,
            )
        )
    }

    /**
     * The id returned by the request is passed to the view as the medical record id.
     */
    override fun onNext(t: Long) {
        showPrescriptionId((t as Number).toLong())
    }

    /**
     * The view gets the local model as it was sent, not a copy reloaded from the server.
     */
    override fun onComplete() {
        super.onComplete()
        view?.showMedicineProgress(isInProgress = false)
        view?.showPrescription(prescription)
    }

    /**
     * Progress is cleared here as well, so the view never stays in a loading state after a
     * failure.
     */
    override fun showError(error: Throwable) {
        view?.showMedicineProgress(isInProgress = false, error = error)
    }

    /**
     * Progress is shown before the base class starts its work.
     */
    override fun subscribe() {
        view?.showMedicineProgress(isInProgress = true)
        super.subscribe()
    }

    fun showPrescriptionId(result: Long) {
        view?.setMedRecordId(result)
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    /**
     * Realm is closed before the base teardown; the presenter must not use it afterwards.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }

    /**
     * The model is only loaded when a record id was set.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (hasMedicalData()) {
            val model =
                MedicinePrescriptionModel.findById(realm, medicalDataId) ?: return
            if (isFirstStart) {
                // Only the first start takes the stored model, so edits restored through
                // restoreState survive later starts. The diagnosis code is reset from storage on
                // every start.
                prescription = LocalMedicalPrescriptionModel(model)
            }
            selectedMkb = LocalMkbModel(model.mkb)
            view?.showSaveProgress(true)
            subscribe(
                endpoints.getMedAccessRights(model.medicalRecordId!!),
                { medRecordAccessModel ->
                    canEdit = medRecordAccessModel.isCanEdit
                    // The save progress is cleared only on success; a failure goes through
                    // showError, which clears the medicine progress instead.
                    view?.showSaveProgress(false)
                },
                ::showError,
                showProgress = false,
            )
        }
    }

    override fun restoreState(savedState: Map<String, Any?>?) {
        super.restoreState(savedState)
        if (savedState == null) return
        // The cast assumes getState wrote this key; a null map leaves the current model in place.
        prescription = savedState[MEDICAL_PRESCRIPTION_OUT_STATE] as LocalMedicalPrescriptionModel
    }

    /**
     * Adds the model to the base state so restoreState can read it back under the same key.
     */
    override fun getState(): HashMap<String, Any?> = super.getState().apply {
        put(MEDICAL_PRESCRIPTION_OUT_STATE, prescription)
    }

    companion object {
        private const val MEDICAL_PRESCRIPTION_OUT_STATE = "MEDICAL_PRESCRIPTION_OUT_STATE"
    }

}
