/*
 * Loads whether an online doctor is on duty and shows either a countdown or an inactive state.
 * Each time the view is ready, it subscribes to OnlineDoctorStateSource. onNext stores the model,
 * sets the on-duty flag from whether a model is present, and updates the view. Only the flag goes
 * through getState and restoreState, so after a restore the model stays null until the next
 * emission.
 */
package app.selrotix

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import me.ondoc.data.models.NullableRxResult
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

class CountdownPresenter<View : CountdownView>(
        private val getOnlineDoctorState: OnlineDoctorStateSource,
        processor: SubscriptionManager) : BaseLoadPresenter<View, NullableRxResult<SelroTixCountdownViewModel>>(processor), CountdownPresenterContract<View> {

    private var countdownModel: SelroTixCountdownViewModel? = null

    private var doctorOnDuty: Boolean = false

    fun loadOnlineDoctorState() {
        subscribeTo(getOnlineDoctorState
                .fetchOnlineDoctorState(), this)
    }

    override fun onNext(result: NullableRxResult<SelroTixCountdownViewModel>) {
        countdownModel = result.data
        setDoctorOnDuty(countdownModel != null)

        // If view is null, the let block yields null and the elvis branch runs, but
        // view?.showInactive() then also does nothing.
        countdownModel?.let {
            view?.showCountdown(it)
            view?.showActive()
        } ?: view?.showInactive()
    }

    override fun getTag(): String = CountdownPresenterContract.CountdownPresenterContractDefaults.tagOf(this)

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state.put("STATE_IS_ACTIVE", isDoctorOnDutyActive())
        return state
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        loadOnlineDoctorState()
    }

    fun setDoctorOnDuty(doctorOnDuty: Boolean) {
        this.doctorOnDuty = doctorOnDuty
    }

    fun isDoctorOnDutyActive(): Boolean {
        return doctorOnDuty
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        // A missing key or a value that is not a Boolean restores as false.
        setDoctorOnDuty(state?.get("STATE_IS_ACTIVE") as? Boolean ?: false)
    }

    companion object {
    }
}
