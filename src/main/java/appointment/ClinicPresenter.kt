/*
 * Loads a clinic from Realm by the id in its arguments and shows its availability, price
 * visibility and phone on the view. setArgs should run before start, because start renders the
 * clinic that setArgs fetched. The arguments map is saved and restored under one state key.
 */
package appointment

import app.mvp.PresenterExtensions
import app.rx.SubscriptionManager
import io.realm.Realm
import io.realm.b
import chat2.transactWithResult
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.ModerationStatus

class ClinicPresenter<View : ClinicAvailabilityView>(
    processor: SubscriptionManager
) : PresenterExtensions<View>(processor), FlagsPresenter<View> {
    private val stateKey = "ARGUMENTS_OUT_STATE"

    private val realm: Realm by b()

    private var clinic: ClinicModel? = null
    private var args: HashMap<String, Any>? = null

    override fun getState(): HashMap<String, Any?> = hashMapOf(stateKey to args)

    @Suppress("UNCHECKED_CAST")
    override fun restoreState(state: Map<String, Any>?) {
        // If the state lacks the key, the current args are kept. Restoring does not reload clinic;
        // only setArgs does.
        args = state?.let { it[stateKey] }?.let { it as HashMap<String, Any> } ?: args
        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
        clinic = realm.transactWithResult {
            // A missing clinic id becomes -1 for the lookup.
            val clinicId = getClinicId2(args) ?: -1
            ClinicModel.findById(this, clinicId)
        }
    }

    override fun start() {
        super.start()
        showClinic(clinic)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    fun showClinic(clinic: ClinicModel?) {
        // Does nothing until the view is ready and a clinic is loaded.
        val view = takeIf { isViewReady }?.view ?: return
        clinic ?: return
        // isWorkWithUs must be exactly true; null counts as false.
        val isEnabled = ModerationStatus.isAppointmentActionAllowed(clinic.status) && clinic.isWorkWithUs == true
        view.showPriceVisibility(clinic.chatAllowedUsers == "all" && jsonConfig.isRenmeRixEnabled)
        view.showAvailability(isEnabled)
    }

    fun showPhone() {
        clinic ?: return
        view?.showPhone(clinic?.phone)
    }

    fun onPerformRequestClinicCallBack() {
        view?.openClinic(args?.let { getClinicId2(it) } ?: -1)
    }
}
