/*
 * Opens the details screen that matches a medical record's type, handing the same activity,
 * optional fragment, data id, record id and request code to that screen's static starter. Types
 * with no branch here throw instead of navigating, so a new record type needs its own branch
 * before it can be opened.
 */
package me.ondoc.patient.data.models

import android.app.Activity
import androidx.fragment.app.Fragment
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.ui.screens.allergies.details.AllergyDetailsActivity
import me.ondoc.patient.ui.screens.analyzes.details.AnalysisDetailsActivity
import me.ondoc.patient.ui.screens.consultations.details.ConsultationDetailsActivity
import me.ondoc.patient.ui.screens.dent.checkups.details.PelneZaDetailsActivity
import me.ondoc.patient.ui.screens.examinations.details.ExaminationDetailsActivity
import me.ondoc.patient.ui.screens.notes.details.NoteDetailsActivity
import me.ondoc.patient.ui.screens.dorsalio.details.TreatmentPlanDetailsActivity
import me.ondoc.patient.ui.screens.vaccinations.details.VaccinationDetailsActivity

/**
 * The fragment defaults to null so activity-only callers can omit it; every other argument is
 * required and is passed through unchanged.
 */
fun goToMedRecordDetailsByType(
    activity: Activity,
    fragment: Fragment? = null,
    medicalDataId: Long,
    medicalRecordId: Long,
    medRecordType: MedRecordType,
    requestCode: Int
) {
    when (medRecordType) {
        MedRecordType.CONSULTATION -> ConsultationDetailsActivity.startForResult(activity, fragment, medicalDataId, medicalRecordId, requestCode)
        MedRecordType.ANALYSIS -> AnalysisDetailsActivity.startForResult(activity, fragment, medicalDataId, medicalRecordId, requestCode)
        MedRecordType.DENTAL_CHECKUP -> PelneZaDetailsActivity.startForResult( activity, fragment, medicalDataId, medicalRecordId, requestCode)
        MedRecordType.EXAMINATION -> ExaminationDetailsActivity.startForResult(activity, fragment, medicalDataId, medicalRecordId, requestCode)
        // The note screen's starter is named launchForResult rather than startForResult, but it
        // takes the same five arguments in the same order.
        MedRecordType.NOTE -> NoteDetailsActivity.launchForResult(activity, fragment, medicalDataId, medicalRecordId, requestCode)
        MedRecordType.ALLERGY -> AllergyDetailsActivity.startForResult(activity, fragment, medicalDataId, medicalRecordId, requestCode)
        MedRecordType.VACCINATION -> VaccinationDetailsActivity.startForResult(activity, fragment, medicalDataId, medicalRecordId, requestCode)
        MedRecordType.TREATMENT_PLAN -> TreatmentPlanDetailsActivity.startForResult(activity, fragment, medicalDataId, medicalRecordId, requestCode)
        else -> {
            // Any MedRecordType value not matched above ends here, so an unhandled type fails at
            // the call instead of silently doing nothing.
            throw IllegalStateException("Not existing type of medRecords")
        }
    }
}
