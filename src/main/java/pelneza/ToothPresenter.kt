/*
 * Edits a tooth record on a working copy: setTooth keeps the given tooth and a copy, the setters
 * change only the copy, and applyChanges compares the two to pick the next screen. Only the copy
 * is saved to and restored from state.
 */
package pelneza

import app.mvp.BasePresenter
import me.ondoc.data.models.local.LocalToothModel

class ToothPresenter<View : PelneZaToothView> : BasePresenter<View>(), PelneZaToothPresenter<View> {

    private val stateKey = "TOOTH_OUT_STATE"

    private var originalTooth: LocalToothModel = LocalToothModel()
    private var editedTooth: LocalToothModel = LocalToothModel()

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state != null) {
            // A non-null state must hold a tooth under stateKey, since the cast does not accept
            // null.
            editedTooth = state.get(stateKey) as LocalToothModel
        }
    }

    override fun getState(): HashMap<String, Any?> {
        val state: HashMap<String, Any?> = HashMap()
        state.put(stateKey, editedTooth)
        return state
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        refreshView()
    }

    fun refreshView() {
        val view: PelneZaToothView = view ?: return
        view.setToothState(editedTooth.number, editedTooth.state)
        view.setBeforeTreatment(editedTooth.beforeTreatment)
        view.setAfterTreatment(editedTooth.afterTreatment)
    }

    override fun applyChanges() {
        // An empty copy goes back to selection with the original, an unchanged copy shows the
        // choice screen, and any other copy shows details.
        if (editedTooth.isEmpty) {
            view?.showToothSelection(originalTooth)
        } else if (editedTooth == originalTooth) {
            view?.showToothChoice()
        } else {
            view?.showToothDetails(editedTooth)
        }
    }

    override fun reset() {
        // Clears the copy in place; originalTooth is not touched.
        editedTooth.clean()
        refreshView()
    }


    override fun setTooth(tooth: LocalToothModel) {
        originalTooth = tooth
        editedTooth = tooth.copy()
    }
    override fun setBeforeTreatment(beforeTreatment: String?) {
        // An empty string is stored as null, so "" and null mean the same.
        if (!beforeTreatment.isNullOrEmpty()) {
            editedTooth.beforeTreatment = beforeTreatment
        } else {
            editedTooth.beforeTreatment = null
        }
    }

    override fun setAfterTreatment(afterTreatment: String?) {
        if (!afterTreatment.isNullOrEmpty()) {
            editedTooth.afterTreatment = afterTreatment
        } else {
            editedTooth.afterTreatment = null
        }
    }

    override fun setState(toothState: String) {
        // The view is told only when the state really changes.
        if (editedTooth.state == toothState) {
            return;
        } else {
            editedTooth.state = toothState
            view?.setToothState(editedTooth.number, editedTooth.state)
        }
    }

}
