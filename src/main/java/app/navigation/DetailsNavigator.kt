/*
 * Opens the details screen for a medical record. It picks the activity that matches the screen's
 * subtype and starts it with the record's data ID and record ID. openScreen is the only public
 * entry point, and the private dispatcher makes the choice.
 */
package app.navigation

import android.content.Context
import app.navigation7.Navigator.Screen.MedicalRecordDetails
import me.ondoc.patient.ui.screens.allergies.details.AllergyDetailsActivity
import me.ondoc.patient.ui.screens.analyzes.details.AnalysisDetailsActivity
import me.ondoc.patient.ui.screens.consultations.details.ConsultationDetailsActivity
import me.ondoc.patient.ui.screens.dent.checkups.details.PelneZaDetailsActivity
import me.ondoc.patient.ui.screens.examinations.details.ExaminationDetailsActivity
import me.ondoc.patient.ui.screens.notes.details.NoteDetailsActivity
import me.ondoc.patient.ui.screens.dorsalio.details.TreatmentPlanDetailsActivity
import me.ondoc.patient.ui.screens.vaccinations.details.VaccinationDetailsActivity

internal object DetailsNavigator {
    /**
     * Delegates straight to navigateToScreen and returns whatever the chosen start or launch call
     * returns.
     */
    fun openScreen(context: Context, screen: MedicalRecordDetails) = navigateToScreen(context, screen)

    /**
     * The when is the function's value, so it must cover every MedicalRecordDetails subtype, and a
     * new subtype without a branch will not compile. Every branch passes context, medicalDataId
     * and medicalRecordId in that order; for example, a VaccinationDetails screen opens
     * VaccinationDetailsActivity. Note details are the only case that calls launch instead of
     * start, with the same arguments.
     */
    private fun navigateToScreen(context: Context, screen: MedicalRecordDetails) = when (screen) {
        is MedicalRecordDetails.ConsultationDetails -> ConsultationDetailsActivity.start(
            context,
            screen.medicalDataId,
            screen.medicalRecordId
        )
        is MedicalRecordDetails.AnalysisDetails -> AnalysisDetailsActivity.start(
            context,
            screen.medicalDataId,
            screen.medicalRecordId
        )
        is MedicalRecordDetails.PelneZaDetails -> PelneZaDetailsActivity.start(
            context,
            screen.medicalDataId,
            screen.medicalRecordId
        )
        is MedicalRecordDetails.ExaminationDetails -> ExaminationDetailsActivity.start(
            context,
            screen.medicalDataId,
            screen.medicalRecordId
        )
        is MedicalRecordDetails.NoteDetails -> NoteDetailsActivity.launch(
            context,
            screen.medicalDataId,
            screen.medicalRecordId
        )
        is MedicalRecordDetails.AllergyDetails -> AllergyDetailsActivity.start(
            context,
            screen.medicalDataId,
            screen.medicalRecordId
        )
        is MedicalRecordDetails.VaccinationDetails -> VaccinationDetailsActivity.start(
            context,
            screen.medicalDataId,
            screen.medicalRecordId
        )
        is MedicalRecordDetails.TreatmentPlanDetails -> TreatmentPlanDetailsActivity.start(
            context,
            screen.medicalDataId,
            screen.medicalRecordId
        )
    }
}
