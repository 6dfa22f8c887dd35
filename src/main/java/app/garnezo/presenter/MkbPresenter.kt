package app.garnezo.presenter

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.CaptchaView
import app.rx.SubscriptionManager
import me.ondoc.data.models.local.LocalMkbModel

/** Keeps the picked MKB and puts it into the saved presenter state. */
abstract class MkbPresenter<View, Result>(processor: SubscriptionManager) :
    BaseSingleObservableRxPresenter<View, Result>(processor)
        where View : CaptchaView {

    /**
     * Key under which the picked MKB is saved in the presenter state.
     */
    private val stateKey = "MKB_OUT_STATE"

    var selectedMkb = LocalMkbModel()

    /** Clears id value */
    open fun clearMkb() {
        // Only the id is reset. The previous name stays.
        selectedMkb.mkbId = -1
    }

    /** Stores the id and name of the picked MKB. */
    open fun setMkb(id: Long, name: String) {
        selectedMkb.apply {
            mkbId = id
            mkbName = name
        }
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[stateKey] = selectedMkb
        return state
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        // A non-null state must hold a LocalMkbModel under stateKey, or this cast throws.
        if (state != null) selectedMkb = state[stateKey] as LocalMkbModel
    }
}
