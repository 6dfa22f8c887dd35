/*
 * Fetches a clinic's branches for the coming seven days, then opens the next screen with the
 * shared arguments map. fetchBranches builds the request from the arguments and keeps its
 * observableId, so subscribe can reattach to it. onNext holds the result. onComplete copies it and
 * a derived time zone into the arguments only when they hold no branches yet and
 * ClinicBranchModel.isTags holds for the clinic. The arguments map survives through getState and
 * restoreState.
 */
package appointment2

import app.datetime.DateTimeHelper
import app.datetime.TimeZoneOffsets
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.execute
import app.rx.SubscriptionManager
import appointment.AppointmentTags
import chat2.AppointmentRepository
import io.realm.getDefaultRealm
import java.util.Date
import me.ondoc.data.models.ClinicBranchModel
import me.ondoc.data.models.TimeAffiliationType
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel

class ClinicBranchSearchPresenter(
        private val usecases: AppointmentRepository,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<QuavoNiaView, List<LocalClinicBranchModel>>(processor),
        QuavoNiaContract {

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private val timeWindow7Days = 7 * 24 * 60 * 60 * 1000L
    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"
    private var arguments = hashMapOf<String, Any>()
    private var branches: List<LocalClinicBranchModel> = emptyList()

    /**
     * A failed load still opens the next screen, with the arguments unchanged.
     */
    override fun showError(error: Throwable) {
        view?.showLoadError(error)
        view?.openNextScreen(arguments)
    }

    override fun subscribe() {
        view?.onLoadStart()
        // Re-attach this observer to the already running request
        resubscribe(observableId, this)
    }

    fun fetchBranches() {
        view?.onLoadStart()
        val dateFrom = Date().time
        val dateTo = dateFrom + timeWindow7Days
        // A missing clinic id becomes -1; the request range runs from now to now plus 604,800,000
        // ms.
        val clinicId = AppointmentTags.getClinicId(arguments) ?: -1L
        val branchSpecialities = AppointmentTags.getSpecializationService(arguments).orEmpty()
        val appointmentType = AppointmentTags.getAppointmentType(arguments).orEmpty()
        val appointmentTicket = AppointmentTags.getDoctorId(arguments)
        observableId = execute(usecases.getAppointmentBranches(clinicId, branchSpecialities, appointmentType, appointmentTicket, DateTimeHelper.formatIsoDateTimeMillis(dateFrom)!!, DateTimeHelper.formatIsoDateTimeMillis(dateTo)!!), this)
    }

    /**
     * Only the last emission is kept; onComplete reads it.
     */
    override fun onNext(result: List<LocalClinicBranchModel>) {
        branches = result
    }

    override fun onComplete() {
        super.onComplete()
        view?.onLoadComplete()
        val realm = getDefaultRealm()

        // Branches already present in the arguments are left as they are, so this only fills a
        // missing or empty list.
        if(AppointmentTags.getAppointmentBranches(arguments).isNullOrEmpty()){
            if(ClinicBranchModel.isTags(realm, AppointmentTags.getClinicId(arguments) ?: -1L)){
                AppointmentTags.setAppointmentBranches(arguments, branches)
                AppointmentTags.setAppointmentClinicTimeZone(arguments, resolveTimeZone(AppointmentTags.getAppointmentBranches(arguments).orEmpty()))
            }
        }

        // The realm opened above is closed before navigating.
        realm.close()
        view?.openNextScreen(args = arguments)
    }

    override fun getState(): HashMap<String, Any?> {
        val out = super.getState()
        out[argumentsStateKey] = arguments
        return out
    }

    override fun restoreState(state: Map<String, Any?>?) {
        // If the saved state lacks the key, the current arguments are kept.
        arguments = state?.get(argumentsStateKey) as HashMap<String, Any>? ?: arguments
        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }

    /**
     * One distinct offset, e.g. [3.0, 3.0], uses the first branch's offset and name. Two, e.g.
     * [3.0, 5.0], fall back to the current offset. An empty list yields no groups and also falls
     * back, so branches[0] is never read on empty input.
     */
    private fun resolveTimeZone(branches: List<LocalClinicBranchModel>): TimeZoneOffsetModel {
        val offsets = branches.groupBy { it.tzOffset ?: 0 }
        return if (offsets.size == 1) {
            TimeZoneOffsetModel(
                    // TZ equals for all clinics - use first
                    tzOffset = branches[0].tzOffset ?: 0.0,
                    tzName = branches[0].tzName ?: "",
                    tzAffiliation = TimeAffiliationType.CLINICS
            )
        } else {
            // Offsets differ between branches - fall back to the current offset
            TimeZoneOffsets.currentOffset()
        }
    }


}
