/*
 * Opens the add screen that matches a medical record type, passing the optional fragment and the
 * request code through. ALL shows a type-choice bottom sheet instead, and any other type throws.
 */
package me.ondoc.patient.data.models

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.medrecord.MedRecordTypeBottomSheet
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.ui.screens.allergies.editing.AllergyAddEditActivity
import me.ondoc.patient.ui.screens.analyzes.editing.AnalysisAddEditActivity
import me.ondoc.patient.ui.screens.consultations.editing.ConsultationAddEditActivity
import me.ondoc.patient.ui.screens.dent.checkups.editing.PelneZaAddEditActivity
import me.ondoc.patient.ui.screens.examinations.editing.ExaminationAddEditActivity
import me.ondoc.patient.ui.screens.notes.editing.NoteAddEditActivity
import me.ondoc.patient.ui.screens.vaccinations.editing.VaccinationAddEditActivity

/**
 * When fragment is given it is passed to each screen's launcher and hosts the bottom sheet;
 * otherwise the activity does.
 */
fun goToAddNewMedRecordByType(
    activity: FragmentActivity,
    fragment: Fragment? = null,
    medRecordType: MedRecordType,
    requestCode: Int
) {
    when (medRecordType) {
        MedRecordType.CONSULTATION -> ConsultationAddEditActivity.start(activity, fragment, requestCode = requestCode)
        MedRecordType.ANALYSIS -> AnalysisAddEditActivity.start(activity, fragment, requestCode = requestCode)
        MedRecordType.DENTAL_CHECKUP -> PelneZaAddEditActivity.start(activity, fragment, requestCode = requestCode)
        MedRecordType.EXAMINATION -> ExaminationAddEditActivity.start(activity, fragment, requestCode = requestCode)
        // NOTE and VACCINATION go through launchForResult and startForResult; the other screens
        // use start.
        MedRecordType.NOTE -> NoteAddEditActivity.launchForResult(activity, fragment, requestCode = requestCode)
        MedRecordType.ALLERGY -> AllergyAddEditActivity.start(activity, fragment, requestCode = requestCode)
        MedRecordType.VACCINATION -> VaccinationAddEditActivity.startForResult(activity, fragment, requestCode = requestCode)
        // Shown with the tag "type_dialog" on the fragment's child manager, or on the activity's
        // manager when fragment is null.
        MedRecordType.ALL -> MedRecordTypeBottomSheet()
            .show(fragment?.childFragmentManager ?: activity.supportFragmentManager, "type_dialog")
        else -> throw IllegalStateException("Not existing type of medRecords")
    }
}
