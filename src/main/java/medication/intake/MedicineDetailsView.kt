/*
 * View contract for a medicine details screen, filled by MedicinePresenter.fillView. It covers the
 * medicament name and type, recommendations, intake states, reaction, start and stop controls and
 * recipe mode, alongside loading, record actions, arguments and files.
 */
package medication.intake

import me.ondoc.patient.data.models.MedicamentReactionType
import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.data.models.vm.MedicineRecommendationsViewModel
import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.FilesView
import app.garnezo.presenter.MedRecordActionsView
import app.mvp.LoadingView

interface MedicineDetailsView :
    LoadingView,
    MedRecordActionsView,
    ArgsView,
    FilesView {
    fun showMedicamentId(medicamentId: Long?)

    fun showMedicament(name: String?, type: MedicamentType)
    fun showRecommendations(recommendations: MedicineRecommendationsViewModel)
    fun showIntakeStates(states: List<MedicationIntakeState>)
    fun showStopControls(show: Boolean, isFinished: Boolean)
    fun showReaction(reaction: MedicamentReactionType)
    fun showMedicineId(medicineId: Long)
    /**
     * The first flag shows the start button and the second shows the stop button. Each is set on
     * its own, so both can be false.
     */
    fun showStartStopButtons(showStart: Boolean, showStop: Boolean)
    fun setRecipeMode(isRecipe: Boolean)
    fun showMedicineDetails(medicineId: Long)
}
