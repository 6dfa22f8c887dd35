/*
 * Drives a medicine details screen from a MedicinePrescriptionModel, choosing between the course
 * being taken and a recipe attached to the model that is not yet activated. fillView works out
 * editability from the user's access level and the course end from endDate. It shows the recipe
 * when recipeMode is set or the recipe is not activated. getRecommendations and getIntakeStates
 * apply the same recipe test. In the shown code switchToRecipeMode only ever sets recipe mode on,
 * and it re-renders the current model through the base class.
 */
package medication.intake

import chat2.PatientClinicsApi
import app.datetime.DateTimeHelper
import io.reactivex.Flowable
import io.realm.Realm
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.patient.data.models.MedicamentReactionType
import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.data.models.vm.MedicineCourseRecommendationsViewModel
import me.ondoc.patient.data.models.vm.MedicineOfNecessityRecommendationsViewModel
import me.ondoc.patient.data.models.vm.MedicineRecommendationsViewModel
import me.ondoc.patient.ui.screens.medicine.editing.MedicineEditState
import app.garnezo.presenter.MedRecordContract
import app.garnezo.presenter.MedRecordPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import java.util.Date

class MedicinePresenter<View : MedicineDetailsView>(
    userLoggedIdProvider: UserIdSource,
    private val useCases: PatientClinicsApi,
    processor: SubscriptionManager
) : MedRecordPresenter<MedicinePrescriptionModel, View>(
    userLoggedIdProvider,
    processor
),
    MedRecordContract<View> {

    override fun getRecordType(): MedRecordType {
        return medRecordType
    }

    override fun fetchDetails(medicalDataId: Long, medicalRecordId: Long): Flowable<Long> {
        return useCases.removeMedicineRecord(medicalDataId, medicalRecordId)
    }

    override fun loadModel(realm: Realm, medicalDataId: Long): MedicinePrescriptionModel? {
        return MedicinePrescriptionModel.findOrCreate(realm, medicalDataId)

    }

    override fun collectFileIds(selectedFileId: Long): LongArray {
        return currentModel?.files?.map { it.id }?.toLongArray()
            ?: longArrayOf(selectedFileId)
    }


    private var medRecordType: MedRecordType = MedRecordType.MEDICINE

    /**
     * Once true, this disables editing and hides the stop button and stop controls, and it makes
     * recommendations and intake states use the recipe.
     */
    private var recipeMode = false

    private val commentsEnabled: Boolean = this.jsonConfig.isMedicamentsCommentsEnabled

    override fun fillView(view: View, model: MedicinePrescriptionModel, userPolicy: FamilyUserModel?) {
        val hasRecipe = isRecipeNotActivated(model)
        // A missing or unparsable end date becomes Long.MAX_VALUE, so that course never counts as
        // ended. An end date of yesterday gives courseEnded = true.
        val endDate = DateTimeHelper.parseIsoDateTime(model.endDate)?.time ?: Long.MAX_VALUE
        val courseEnded = endDate < Date().time

        // Only the exact access level "edit" allows editing; a null user policy leaves this false.
        val editable = userPolicy?.medicalDataAccessLevel == "edit"

        view.setEditable(editable && !recipeMode)
        // Comments need the config flag. When the model carries access info, they also need its
        // comment permission; a null access object allows comments.
        view.setCommentsEnabled(areCommentsEnabled() && (model.access == null || model.access?.isCanComment == true))
        view.showMedicament(model.medicamentName, MedicamentType.fromServerSideType(model.medicamentType))
        view.showMedicamentId(model.medicamentId)
        view.showIntakeStates(getIntakeStates(model))
        view.showRecommendations(getRecommendations(model))
        view.showReaction(MedicamentReactionType.fromServerSideType(model.reaction))
        // -1 is passed when the medicament id is null.
        view.showMedicineId(model.medicamentId ?: -1)
        // Start shows only for a recipe that is not activated, and stop only outside recipe mode.
        // Both need edit rights and a course that has not ended. For example, an editable,
        // unactivated recipe ending tomorrow with recipeMode false shows both buttons.
        view.showStartStopButtons(hasRecipe && editable && !courseEnded, !courseEnded && !recipeMode && editable)
        view.setRecipeMode(recipeMode || hasRecipe)
        // Stop controls show only for an activated recipe outside recipe mode. The second flag
        // tells the view whether the course has ended.
        view.showStopControls(model.recipe != null && model.isActivated && !recipeMode, courseEnded)
    }

    fun getRecommendations(model: MedicinePrescriptionModel): MedicineRecommendationsViewModel {
        // The recipe branch runs in recipe mode or for an unactivated recipe. It requires
        // model.recipe to be non-null, and a null recipe throws NullPointerException at the
        // assertion.
        if (recipeMode || isRecipeNotActivated(model)) {
            val recipe = model.recipe!!

            // isNonScheduled equal to true selects OF_NECESSITY; false or null selects COURSE. The
            // same rule applies to the model itself below.
            return when (if (recipe.isNonScheduled == true) MedicineEditState.OF_NECESSITY else MedicineEditState.COURSE) {
                MedicineEditState.OF_NECESSITY -> MedicineOfNecessityRecommendationsViewModel.fromRecipe(model, realm)
                MedicineEditState.COURSE -> MedicineCourseRecommendationsViewModel.fromRecipe(model, realm)
            }
        }

        return when (if (model.isNonScheduled == true) MedicineEditState.OF_NECESSITY else MedicineEditState.COURSE) {
            MedicineEditState.OF_NECESSITY -> MedicineOfNecessityRecommendationsViewModel.from(model, realm)
            MedicineEditState.COURSE -> MedicineCourseRecommendationsViewModel.from(model, realm)
        }
    }

    fun areCommentsEnabled() = commentsEnabled

    fun getIntakeStates(model: MedicinePrescriptionModel): List<MedicationIntakeState> {
        val intakeStates = ArrayList<MedicationIntakeState>()

        // When the recipe is shown, only PLANNED is listed; otherwise the order is PREVIOUS,
        // TODAY, PLANNED.
        if (!recipeMode && !isRecipeNotActivated(model)) {
            intakeStates += MedicationIntakeState.PREVIOUS
            intakeStates += MedicationIntakeState.TODAY
        }

        intakeStates += MedicationIntakeState.PLANNED

        return intakeStates
    }

    /**
     * True when the model has a recipe and is not activated. The same test drives fillView,
     * getRecommendations and getIntakeStates.
     */
    fun isRecipeNotActivated(model: MedicinePrescriptionModel): Boolean {
        return model.recipe != null && model.isActivated == false
    }

    fun switchToRecipeMode() {
        recipeMode = true
        renderCurrentModel()
    }

    fun showMedRecordType() {
        getView()?.showMedicineDetails(medicalDataId)
    }
}
