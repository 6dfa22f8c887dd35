/*
 * Guides a quick appointment. The chosen program, specialization and consultation type build up in
 * appointmentData, and loadSpecializations and loadConsultationTypes offer choices read from the
 * realm. requestEvent or requestQueue then create the appointment from those choices. Every
 * request maps its result to a SelroTixCountdownViewModel, so onNext shows any of them as a
 * countdown. An API error with code 452 becomes a queue request. appointmentData survives getState
 * and restoreState, but inProgress does not.
 */
package app.selrotix

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.SelroTixApi
import seldeza.ApiException2
import io.realm.f1_2
import io.realm.v0_2
import kotlin.Lazy
import kotlin.jvm.functions.Function1
import me.ondoc.data.models.SpecializationSelroTixModel
import me.ondoc.data.models.local.LocalMiniSpecializationDoctorOnlineModel
import me.ondoc.data.models.local.LocalQuickAppointmentSelroTixModel
import me.ondoc.patient.data.models.vm.SelroTixAppointmentType
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel
import me.ondoc.patient.data.models.vm.SelroTixEventViewModel
import me.ondoc.patient.data.models.vm.SelroTixQueueViewModel

class QuickAppointmentPresenter<View : QuickAppointmentView>(
        private val usecases: SelroTixApi,
        processor: SubscriptionManager) : BaseLoadPresenter<View, SelroTixCountdownViewModel>(processor), QuickAppointmentPresenterContract<View> {

    /**
     * Raised after a request is subscribed and lowered in onComplete and showError; only
     * isInProgress reads it.
     */
    private var inProgress = false

    /**
     * Read only through realm, by the specialization queries in loadSpecializations and
     * loadConsultationTypes.
     */
    private val realmLazy: Lazy<v0_2> = f1_2.b()

    private val realm: v0_2
        get() = realmLazy.value

    /**
     * Built up by the setters and replaced whole by startQuickAppointment or restoreState; its
     * fields feed every API request.
     */
    private var appointmentData: LocalQuickAppointmentSelroTixModel = LocalQuickAppointmentSelroTixModel()

    /**
     * Consultation types outside this set are dropped before the view sees them.
     */
    private val allowedConsultationTypes = setOf("video", "chat")

    override fun getTag(): String = QuickAppointmentPresenterContract.QuickAppointmentPresenterContractDefaults.tagOf(this)

    /**
     * Clears inProgress before branching, so a 452 retry through requestQueue can raise it again.
     */
    override fun showError(error: Throwable) {
        setInProgress(false)
        when {
            // error code 452 falls back to the doctors online queue
            error is ApiException2 && error.errorCode == 452 -> {
                // load doctor online queue
                requestQueue()
            }

            else -> {
                view?.showLoadError(error)
                view?.showProgress(false)
            }
        }
    }

    override fun onNext(result: SelroTixCountdownViewModel) {
        view?.showCountdown(result)
        view?.showProgress(false)
    }

    override fun onComplete() {
        super.onComplete()
        setInProgress(false)
        view?.clear()
    }

    /**
     * Acts only when the queue model has a program id other than -1 and a non-empty specialization
     * string. In that case appointmentData is replaced rather than updated, which discards earlier
     * choices.
     */
    fun startQuickAppointment(model: SelroTixQueueViewModel) {
        view?.showProgress(true)

        val programId = model.programId
        val specialization = model.specialization
        val type = model.consultationType

        if (programId != -1L && specialization.isNotEmpty()) {
            appointmentData = LocalQuickAppointmentSelroTixModel().apply {
                this.programId = programId
                // This specialization has id -1, so loadConsultationTypes finds no types and
                // reports no_consultation until setSpecialization supplies a stored one.
                this.specialization = LocalMiniSpecializationDoctorOnlineModel(-1, "", specialization)
                consultationType = type.toType()
            }

            setObservableId(
                    subscribeTo(usecases.updateSelroTixEvent(appointmentData.programId, appointmentData.specialization.alias, appointmentData.consultationType)
                            .map(QuickEventCountdownMapper.instance::invoke), this)
            )
            setInProgress(true)
        }
    }

    /**
     * Does nothing unless appointmentData passes hasValidAppointmentData. EVENT creates an event
     * and any other type creates a queue entry; both results are widened to a countdown model so
     * onNext can show either.
     */
    fun loadAppointment(appointmentType: SelroTixAppointmentType) {
        if (appointmentData.hasValidAppointmentData()) {
            view?.showProgress(true)
            view?.showLoading()
            val o = when(appointmentType){
                SelroTixAppointmentType.EVENT -> {
                    subscribeTo(usecases.createSelroTixEvent(appointmentData.programId, appointmentData.specialization.alias, appointmentData.consultationType)
                            .map(EventCountdownMapper.instance::invoke), this)
                }

                else -> {
                    subscribeTo(usecases.createSelroTixQueue(appointmentData.programId, appointmentData.specialization.alias, appointmentData.consultationType)
                            .map(QueueCountdownMapper.instance::invoke), this)
                }
            }
            setObservableId(
                    o
            )
            setInProgress(true)
        }
    }

    fun requestQueue(){
        loadAppointment(SelroTixAppointmentType.QUEUE)
    }

    fun requestEvent(){
        loadAppointment(SelroTixAppointmentType.EVENT)
    }

    /**
     * Drops entries without a specialization and sorts the rest by name; with programId -1 the
     * list stays empty. For example, three stored rows with one lacking a specialization leave two
     * entries and show a list, one entry is shown as the single choice, and none gives
     * no_specializations.
     */
    fun loadSpecializations() {
        var specializations: List<LocalMiniSpecializationDoctorOnlineModel> = emptyList()

        if (appointmentData.programId != -1L) {
            val programId = appointmentData.programId
            specializations = SpecializationSelroTixModel
                    .getByProgramId(realm, programId)
                    .filter { it.specialization != null }
                    .map { LocalMiniSpecializationDoctorOnlineModel(it) }
                    .sortedWith(SpecializationNameComparator())
        }

        if (specializations.size > 1) {
            view?.showSpecializations(ArrayList(specializations))
        } else if (specializations.size == 1) {
            view?.showSpecialization(specializations.first())
        } else {
            view?.showMessage("no_specializations")
        }
    }

    /**
     * A specialization id of -1, an unknown id or a null type list all give no types. For example,
     * [chat, phone, video] becomes [chat, video] and is shown as a list, while [phone, video]
     * shows video alone.
     */
    fun loadConsultationTypes() {
        var consultationTypes: Iterable<String> = emptyList()

        val specializationId = appointmentData.specialization.id

        if (specializationId != -1L) {
            val model = SpecializationSelroTixModel.findById(realm, specializationId)

            model?.let {
                consultationTypes = model.consultationTypes ?: emptyList()
            }
        }

        val validTypes = consultationTypes.filter { it in allowedConsultationTypes }

        if (validTypes.size > 1) {
            view?.showConsultationTypes(ArrayList(validTypes))
        } else if (validTypes.size == 1) {
            view?.showConsultationType(validTypes[0])
        } else {
            view?.showMessage("no_consultation")
        }
    }

    /**
     * The setters change the current appointmentData in place; a later startQuickAppointment
     * overwrites them.
     */
    fun setProgramId(programOptionId: Long) {
        appointmentData.programId = programOptionId
    }

    fun setSpecialization(specialization: LocalMiniSpecializationDoctorOnlineModel) {
        appointmentData.specialization = specialization
    }

    fun setConsultationType(consultationType: String) {
        appointmentData.consultationType = consultationType
    }

    fun setInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
    }

    fun isInProgress() = inProgress

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state.put("DOCTORS_ONLINE_QUICK_APPOINTMENT", appointmentData)
        return state
    }

    /**
     * A non-null state must hold a LocalQuickAppointmentSelroTixModel under this key, because the
     * unchecked cast throws on a missing or different value; a null state keeps the current
     * appointmentData.
     */
    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state != null) {
            appointmentData = state["DOCTORS_ONLINE_QUICK_APPOINTMENT"] as LocalQuickAppointmentSelroTixModel
        }
    }

    /**
     * If names can be null, compareValues sorts null names before any non-null one.
     */
    class SpecializationNameComparator : Comparator<LocalMiniSpecializationDoctorOnlineModel> {
        override fun compare(o1: LocalMiniSpecializationDoctorOnlineModel, o2: LocalMiniSpecializationDoctorOnlineModel): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    /**
     * The three mappers return their input unchanged and only widen event or queue models to the
     * countdown type; each one exposes a single shared instance for the map calls.
     */
    class EventCountdownMapper(): Function1<SelroTixEventViewModel, SelroTixCountdownViewModel> {

        companion object {
            @JvmStatic val instance = EventCountdownMapper()
        }

        override fun invoke(it: SelroTixEventViewModel): SelroTixCountdownViewModel = it
    }

    class QueueCountdownMapper(): Function1<SelroTixQueueViewModel, SelroTixCountdownViewModel> {

        companion object {
            @JvmStatic val instance = QueueCountdownMapper()
        }

        override fun invoke(it: SelroTixQueueViewModel): SelroTixCountdownViewModel = it
    }

    class QuickEventCountdownMapper(): Function1<SelroTixEventViewModel, SelroTixCountdownViewModel> {
        companion object {
            @JvmStatic
            val instance = QuickEventCountdownMapper()
        }

        override fun invoke(it: SelroTixEventViewModel): SelroTixCountdownViewModel = it
    }

    companion object {
    }
}
