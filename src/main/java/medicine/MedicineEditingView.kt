/*
 * Screen contract for creating or editing a medicine course. It has display calls for the name,
 * form, type and unit, the dosage and reminder notifications, the intake schedule, the course
 * dates and length, recommendations, prescription, doctor and diagnosis. It also covers progress,
 * loading, empty-state and screen-closing calls.
 */
package medicine

import app.mvp.CaptchaView
import app.garnezo.presenter.MkbView
import me.ondoc.data.models.MedicineNotificationType
import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.local.LocalMedicalPrescriptionModel
import me.ondoc.patient.data.models.local.LocalMedicineNotificationModel
import me.ondoc.patient.ui.screens.medicine.editing.CourseLengthState
import me.ondoc.patient.ui.screens.medicine.editing.DurationPeriod
import me.ondoc.patient.ui.screens.medicine.editing.MedicineEditState
import me.ondoc.patient.ui.screens.medicine.editing.PeriodUnit
import me.ondoc.patient.ui.screens.medicine.editing.ReceptionMode
import me.ondoc.patient.ui.screens.medicine.editing.RecommendationState

interface MedicineEditingView : CaptchaView, MkbView {

    fun showCreateDate(createDate: Long?)
    fun showStartCourseDate(startCourseDate: Long)
    /**
     * Sends the reception mode, the day flags and the nullable intake, break and interval counts
     * in one call, so the whole schedule can be redrawn together.
     */
    fun showIntakeSchedule(
        state: ReceptionMode,
        selectedDays: List<Boolean>,
        intakePeriod: Int?,
        breakPeriod: Int?,
        interval: Int?,
    )
    fun showDoctorName(doctorName: String?)
    /**
     * Sends the dosage mode, unit, notification list and nullable counts in one call, so the
     * dosage section updates as a whole.
     */
    fun showDosageState(
        state: MedicineEditState,
        unit: MedicamentUnit,
        notifications: List<LocalMedicineNotificationModel>,
        singleCount: Int?,
        maxInDayCount: Int?,
        intervalCount: Int?,
    )
    /**
     * uiDayDateString is a day string that is already formatted, and it may be null.
     */
    fun showScheduleState(
        state: DurationPeriod,
        uiDayDateString: String?,
        lengthState: CourseLengthState,
        lengthPeriodCount: Int?,
    )
    fun showDataLoaded()
    fun finishScreen()
    fun setMedRecordId(medRecordId: Long)
    fun showLengthState(length: CourseLengthState)
    fun setRecommendationsVisible(isVisible: Boolean)
    fun showRecommendations(recommendations: String?)
    fun showRecommendationsState(recommendationsState: RecommendationState)
    fun showCourseState(state: RecommendationState, periodCount: Int?)
    fun showRecommendationsPeriod(recommendationsPeriod: PeriodUnit)
    /**
     * error defaults to null, so callers can end progress without reporting a failure.
     */
    fun showMedicineProgress(isInProgress: Boolean, error: Throwable? = null)
    /**
     * Receives only the indexes of updated notifications, not the notification list itself.
     */
    fun updateNotificationIndexes(updatedIndexes: List<Int>)
    fun showName(name: String?)
    fun showPrescription(medicalPrescriptionLocalModel: LocalMedicalPrescriptionModel)
    fun showReceptionMode(receptionMode: ReceptionMode)
    fun showUnit(unit: MedicamentUnit)
    fun showMedicamentForm(type: MedicamentType, unit: MedicamentUnit)
    fun showSaveProgress(isInProgress: Boolean)
    fun showNotificationType(type: MedicineNotificationType)
    fun showStartDateString(uiDayDateString: String?)
    fun showPeriodState(period: DurationPeriod)
    fun showMedicamentType(type: MedicamentType, unit: MedicamentUnit)
    fun closeScreen()
    fun showEndDateString(uiDayDateString: String?)
    fun showRepeatState(state: MedicineEditState)
    fun hideLoading()
    fun showMedicineName(name: String?)
    fun showDiagnosis(diagnosis: String?)
    fun showEmptyState()
}
