/*
 * Opens the edit screen that matches a medical record's type, handing on the optional record id,
 * null or not, to whichever screen is chosen.
 */
package me.ondoc.patient.data.models

import me.ondoc.data.models.MedRecordType
import navigator.NavigatorFactory
import routes.AppRootArgs

/**
 * The navigator is only used for a single navigate call, with one screen argument per supported
 * type.
 */
fun goToAddEditMedRecordByType(
    navigation: NavigatorFactory<AppRootArgs>,
    medRecordType: MedRecordType,
    medicalDataIdForEdit: Long?,
) {
    // Seven types are listed here; any other MedRecordType reaches the else branch, where error
    // throws an IllegalStateException instead of navigating.
    when (medRecordType) {
        MedRecordType.CONSULTATION -> navigation.navigate(
            AppRootArgs.MedRecordEdit.Screen.Consultation(medicalDataIdForEdit),
        )
        MedRecordType.ANALYSIS -> navigation.navigate(
            AppRootArgs.MedRecordEdit.Screen.Analysis(medicalDataIdForEdit),
        )
        // DENTAL_CHECKUP does not get a screen named after the type: it goes to the PelneZa
        // screen.
        MedRecordType.DENTAL_CHECKUP -> navigation.navigate(
            AppRootArgs.MedRecordEdit.Screen.PelneZa(medicalDataIdForEdit),
        )
        MedRecordType.EXAMINATION -> navigation.navigate(
            AppRootArgs.MedRecordEdit.Screen.Examination(medicalDataIdForEdit),
        )
        MedRecordType.PERSONAL_NOTE -> navigation.navigate(
            AppRootArgs.MedRecordEdit.Screen.PersonalNote(medicalDataIdForEdit),
        )
        MedRecordType.ALLERGY -> navigation.navigate(
            AppRootArgs.MedRecordEdit.Screen.Allergy(medicalDataIdForEdit),
        )
        MedRecordType.VACCINATION -> navigation.navigate(
            AppRootArgs.MedRecordEdit.Screen.Vaccination(medicalDataIdForEdit),
        )
        else -> error("Not existing type of medRecords")
    }
}
