/*
 * Loads the specialization services a doctor offers for the chosen appointment type, across that
 * doctor's clinics read from Realm. viewIsReady starts a load only when a type is set. loadData
 * cancels any earlier request, finds the clinics and queries the repository. onNext then fills the
 * arguments and skips ahead for a single service, redirects to specialist booking when nothing
 * came back, or lists the results. The argument map carries state between screens and is saved and
 * restored with the presenter.
 */
package appointment2

import appointment.getAppointmentTicket2
import appointment.getAppointmentType2
import appointment.getDoctorId
import appointment.setAppointmentClinicTimeZone
import appointment.setAppointmentFirstSubjectName
import appointment.setAppointmentMinPrice
import appointment.setAppointmentSecondSubjectName
import appointment.setClinicId
import appointment.setClinicOmsAvailable
import appointment.setCurrency
import appointment.setSpecializationService
import app.rx.SubscriptionManager
import io.realm.Realm
import io.realm.f1_2
import java.util.HashMap
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorClinicModel
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.data.models.response.appointmentPrice
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import app.mvp.BaseLoadPresenter
import mvp.observe
import chat2.AppointmentRepository as BookAppointmentUseCases

class DoctorSpecializationPresenter(
    private val usecases: BookAppointmentUseCases,
    processor: SubscriptionManager
) : BaseLoadPresenter<DoctorSpecializationView, List<DoctorSpecializationServiceViewModel>>(processor), DoctorSpecializationContract {
    private val realm: Lazy<Realm> = f1_2.b()
    private var arguments = hashMapOf<String, Any>()
    private val argumentsKey = "ARGUMENTS_OUT_STATE"

    // Distinct clinics of the doctor that offer the chosen appointment type
    private fun findClinics(): List<ClinicModel>? {
        val type = arguments.getAppointmentType2()
        // Null when no type is set, and a missing doctor id becomes -1; unknown types query all of
        // the doctor's clinics, as visit does.
        return type?.let {
            val doctorId = arguments.getDoctorId() ?: -1L

            val clinics = when (it) {
                "visit" -> DoctorClinicModel.getAllByDoctorId(realm.value, doctorId)
                "video" -> DoctorClinicModel.getAllWithVideoAppointment(realm.value, doctorId)
                "chat" -> DoctorClinicModel.getAllWithChatAppointment(realm.value, doctorId)
                else -> DoctorClinicModel.getAllByDoctorId(realm.value, doctorId)
            }
            // copyFromRealm detaches the results; links without a clinic are dropped, and
            // distinctBy keeps the first link for each clinic id.
            realm.value.copyFromRealm(clinics)
                .filter { item -> item.clinic != null }
                .distinctBy { item -> item.clinic!!.id }
                .map { item -> item.clinic!! }
        }
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.arguments = args
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // The list never pages further.
        getView()?.setHasMore(false)

        if (arguments.getAppointmentType2() != null) {
            loadData(false)
        }
    }

    override fun loadData(withOffset: Boolean) {
        // Cancels any earlier request before starting a new one.
        unsubscribe(observableId)
        getView()?.onLoadStart()

        val clinics = findClinics()
        subscribe(observe(usecases.getDoctorSpecializationServices(
            clinics = clinics,
            doctorId = arguments.getDoctorId(),
            consultationType = arguments.getAppointmentType2() ?: ""
        ), this))
    }

    override fun onNext(result: List<DoctorSpecializationServiceViewModel>) {
        // Auto-advances only when there is exactly one clinic group with exactly one service: one
        // clinic with services [A] fills the arguments from A and moves on, while [A, B] shows the
        // list.
        if (result.size == 1 && result[0].services.size == 1) {
            fillArguments(result[0].clinic, result[0].services[0])
            getView()?.openNextStep()

        } else {
            val clinics = findClinics()
            val clinicId = clinics?.firstOrNull()?.id

            // An empty result with at least one clinic redirects to booking at the first clinic;
            // with no clinic, the empty list is shown.
            if (result.isEmpty() && clinicId != null) {
                getView()?.openSpecialistBooking(clinicId, arguments.getDoctorId() ?: -1L)

            } else {
                getView()?.setItems(result)
            }
        }
    }

    fun fillArguments(clinic: MiniClinicViewModel?, service: AppointmentSpecializationServiceResponseModel) {
        // An absent clinic stores -1. The time zone and price are written only when present, so
        // earlier values stay in the map. OMS is true only for an explicit true.
        arguments.setClinicId(clinic?.id ?: -1L)
        arguments.setSpecializationService(listOf(service.id))
        arguments.setAppointmentFirstSubjectName(service.specialization?.name ?: "")
        arguments.setAppointmentSecondSubjectName(service.name ?: "")
        clinic?.timeZone?.let { arguments.setAppointmentClinicTimeZone(it) }

        if (service.appointmentPrice != null) {
            arguments.setAppointmentMinPrice(service.appointmentPrice!!)
        }

        arguments.setClinicOmsAvailable(clinic?.isPolisOmsEnabled == true)
        arguments.setCurrency(service.currency)

        // The view receives the filled map before onNext calls openNextStep.
        getView()?.showArguments(arguments)
    }

    override fun destroy() {
        realm.value.close()
        super.destroy()
    }

    override fun getState(): HashMap<String, Any?> {
        val out = super.getState()
        out[argumentsKey] = arguments
        return out
    }

    override fun restoreState(state: Map<String, Any?>?) {
        // Keeps the current map when the state holds none.
        this.arguments = (state?.get(argumentsKey) as HashMap<String, Any>?) ?: arguments
        super.restoreState(state)
    }
}
