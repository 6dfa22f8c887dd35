/*
 * Loads a prescription's intake times for a selected day and shows them once loading completes,
 * falling back to the schedule when the day has none. The selected date starts as today; changing
 * it relabels the period, reloads and recomputes whether adding is allowed. The prescription is
 * read lazily from realm by medicalRecordId, so the id must be set before the first access, or the
 * lookup uses -1.
 */
package medication.intake

import app.bootstrap.DependencyAccess
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeTo
import app.realm.cache.withIoSchedulers
import app.user.UserIdSource
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedicationTodayTimeModel
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.vm.MedicationTimeViewModel
import org.joda.time.DateTime
import java.util.Date

class MedicationSchedulePresenter<View : CourseDateView>(private val userLoggedIdProvider: UserIdSource) : BaseLoadPresenter<View,
        List<MedicationTodayTimeModel>>(DependencyAccess.sessionStore()), TaggedScheduleView<View> {

    private val patientEndpoints: PatientEndpoints = DependencyAccess.patientEndpoints()
    /**
     * Captured once at construction, so today does not advance while the presenter lives.
     */
    private val today: Date = DateTime.now().toDate()
    private var selectedDate: Date = today
    var medicalRecordId: Long = -1
        private set
    private val realm: Realm by f1_2.b()
    private var medicationTimes: List<MedicationTimeViewModel> = emptyList()

    /**
     * Cached after first access: later changes to medicalRecordId do not refresh it.
     */
    val prescription by lazy { MedicinePrescriptionModel.findById(realm, this.medicalRecordId) }

    fun setSelectedDate(date: Date) {
        this.selectedDate = date
        view?.setPeriodLabel(DateFormats.formatShortDate(this.selectedDate), false)
        loadMedications()
        val prescription = prescription ?: return
        updateEditability(prescription)
    }

    fun loadMedications() {
        view?.onLoadStart()
        subscribeTo(patientEndpoints
            .getMedications(medicalRecordId, DateTimeHelper.formatDate(selectedDate))
            .withIoSchedulers(), this)
    }

    fun updateTimeRange() {
        val prescription = prescription
        if (prescription != null) {
            // A missing end date falls back to today and a missing start to the epoch; the range
            // is sent only if the course has started, with its upper bound capped at today.
            val end: Date = DateTimeHelper.parseIsoDateTime(prescription.endDate) ?: today
            val start: Date = DateTimeHelper.parseIsoDateTime(prescription.startDate) ?: Date(0)
            if (start.time <= today.time) {
                view?.setTimeRange(selectedDate.time, start.time, minOf(end.time, today.time))
            }
        }
    }

    override fun onNext(result: List<MedicationTodayTimeModel>) {

        val prescription = prescription
        val unit = MedicamentUnit.fromServerSideType(prescription?.medicamentUnit)
        // Results are only stored here; the view receives them in onComplete.
        medicationTimes = result.map { MedicationTimeViewModel(model = it, unit = unit) }
    }

    fun onPlusClick() {
        val timeText = DateTimeHelper.formatDotDate(DateTimeHelper.parseIsoDateTime(prescription?.nearestReceptionDateAt))
        val hasReception = timeText?.isNotEmpty() ?: false
        view?.showDate(selectedDate)
    }

    fun updateEditability(model: MedicinePrescriptionModel) {
        val end = DateTimeHelper.parseIsoDateTime(model.endDate) ?: today
        val start = DateTimeHelper.parseIsoDateTime(model.startDate) ?: Date(0)
        val familyUserModel: FamilyUserModel? = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)

        // For a course whose end date has passed, the selection jumps to the start date before the
        // check.
        if ((DateTimeHelper.parseIsoDateTime(model.endDate)?.time ?: Long.MAX_VALUE) < Date().time) {
            selectedDate = start
        }
        // Adding is allowed only inside the inclusive start to end range and with edit access;
        // with start day 1, end day 10 and selected day 10, it is editable.
        val isEditable = selectedDate.time >= start.time &&
                selectedDate.time <= end.time && familyUserModel?.medicamentsAccessLevel == "edit"
        view?.setAddEnabled(isEditable)
    }

    fun showDate() {
        view?.setPeriodLabel(DateFormats.formatShortDate(selectedDate), false)
    }

    override fun onComplete() {
        super.onComplete()
        val view = view ?: return
        view.onLoadComplete()
        view.showMedications(medicationTimes)
        if (medicationTimes.isEmpty())
            view.showSchedule()
    }

    override fun setMedicalRecordId(medicalRecordId: Long) {
        this.medicalRecordId = medicalRecordId
    }

	override fun viewIsReady(isFirstStart: Boolean) {
		super.viewIsReady(isFirstStart)
        // Loads even when no prescription is found; the editability check and date label run only
        // when it exists.
        loadMedications()
        val prescription = prescription ?: return
        updateEditability(prescription)
        showDate()
    }
}
