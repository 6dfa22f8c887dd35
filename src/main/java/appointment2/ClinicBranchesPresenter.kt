/*
 * Holds the appointment arguments for a branch-selection screen and keeps the view's branch
 * summary in step with them. viewIsReady shows the branch section when ClinicBranchModel.isTags
 * holds for the clinic, then shows the summary. onBranchesLoaded writes the chosen branches and a
 * time zone into the arguments, hands the arguments to the view and refreshes the summary. A
 * lazily opened default realm serves the clinic lookups and is closed in destroy.
 */
package appointment2

import app.datetime.TimeZoneOffsets
import app.mvp.PresenterExtensions
import app.rx.SubscriptionManager
import appointment.AppointmentTags
import io.realm.Realm
import io.realm.defaultRealmLazy
import me.ondoc.data.models.ClinicBranchModel
import me.ondoc.data.models.TimeAffiliationType
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel

class ClinicBranchesPresenter<View : ClinicBranchesView>(processor: SubscriptionManager) : PresenterExtensions<View>(processor),
        ClinicBranchPresenterContract<View> {

    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"
    /**
     * Opened on first use and closed in destroy.
     */
    private val realm: Realm by defaultRealmLazy()
    private var arguments = hashMapOf<String, Any>()

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        view?.setBranchesVisible(ClinicBranchModel.isTags(realm, AppointmentTags.getClinicId(arguments) ?: -1L))
        showSummary()
    }

    fun showSummary(){
        val branchSummary = getBranchSummary()
        // Only the count and address reach the view; the logo in the first slot is not passed on.
        view?.showBranchSummary(branchSummary.third,branchSummary.second)
    }

    /**
     * Returns (logo, address, count). One branch gives its imageUrl, its addressShort and 1; three
     * branches give (null, null, 3); a null or empty list gives (null, null, 0).
     */
    fun getBranchSummary(): Triple<String?, String?,Int >{
        var logo: String? = null
        var address: String? = null
        val branchesCount: Int
        if(!AppointmentTags.getAppointmentBranches(arguments).isNullOrEmpty()){
            if(AppointmentTags.getAppointmentBranches(arguments)?.size == 1){
                logo = AppointmentTags.getAppointmentBranches(arguments)?.firstOrNull()?.imageUrl
                address = AppointmentTags.getAppointmentBranches(arguments)?.firstOrNull()?.addressShort
                branchesCount = 1
            } else {
                branchesCount = AppointmentTags.getAppointmentBranches(arguments)?.size ?: 0
            }
        } else {
            branchesCount = AppointmentTags.getAppointmentBranches(arguments)?.size ?: 0
        }
        return Triple(logo, address, branchesCount)
    }

    fun notifyBranches() {

        // -1 stands for a missing clinic id, and an empty list stands for missing branches.
        view?.showClinicBranches(AppointmentTags.getClinicId(arguments) ?: -1L, AppointmentTags.getAppointmentBranches(arguments).orEmpty())
    }

    /**
     * Starts from an empty map rather than the parent's state, so only the arguments are saved.
     */
    override fun getState(): HashMap<String, Any> {
        val out = hashMapOf<String, Any>()
        out[argumentsStateKey] = arguments
        return out
    }

    override fun restoreState(state: Map<String, Any>?) {
        val args = state?.get(argumentsStateKey) as HashMap<String, Any>?
        arguments = args ?: arguments
        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    fun onBranchesLoaded(braches: List<LocalClinicBranchModel>, timeZoneOffsetModel: TimeZoneOffsetModel?) {
        // An empty selection falls back to every branch of the clinic stored in the realm, with
        // the time zone derived from those branches.
        if(braches.isEmpty()){
            AppointmentTags.setAppointmentBranches(arguments, ClinicBranchModel.getAllByClinicId(realm, AppointmentTags.getClinicId(arguments) ?: -1L).map { LocalClinicBranchModel.from(it) })
            AppointmentTags.setAppointmentClinicTimeZone(arguments, resolveTimeZone(AppointmentTags.getAppointmentBranches(arguments).orEmpty()))
        } else {
            AppointmentTags.setAppointmentBranches(arguments, braches)
            // A null time zone becomes the current offset.
            AppointmentTags.setAppointmentClinicTimeZone(arguments, timeZoneOffsetModel ?: TimeZoneOffsets.currentOffset())
        }

        view?.showArguments(arguments = arguments)
        showSummary()
    }

    /**
     * One distinct offset uses the first branch's offset and name; several offsets, or an empty
     * list, give the current offset.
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
