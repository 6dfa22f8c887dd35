/*
 * Extension functions and properties that map treatment plan types, medical record types,
 * medication statuses and intake actions to Android string, drawable and colour resource ids. The
 * functions that take a Context resolve the string at once, and they return an empty string for
 * types that have no label. None of them keeps state. Each one is a single when lookup, so a new
 * enum constant needs an entry wherever there is no else branch.
 */
package me.ondoc.patient.data.models

import app.res.ColorIds
import app.res.DrawableIds
import android.content.Context
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.TreatmentPlanType
import wu.DrawableRes
import wu.StringRes
import zf0.ThemeColors

/**
 * There is no else branch, so every TreatmentPlanType value must have its own entry here for this
 * to compile.
 */
fun TreatmentPlanType.getTypeFieldNameRes(): Int {
    return when (this) {
        TreatmentPlanType.CONSULTATION -> StringRes.consultation
        TreatmentPlanType.DIAGNOSTICS -> StringRes.empty_list_title_treatment_plan_type_diagnostics
        TreatmentPlanType.REHABILITATION -> StringRes.empty_list_title_treatment_plan_type_rehabilitation
        TreatmentPlanType.HOSPITALIZATION -> StringRes.empty_list_title_treatment_plan_type_hospitalization
        TreatmentPlanType.ANALYSIS -> StringRes.analyzes
    }
}

/**
 * REHABILITATION and HOSPITALIZATION fall through to the generic treatment plan label.
 */
fun TreatmentPlanType.getNameFieldRes(): Int {
    return when (this) {
        TreatmentPlanType.CONSULTATION -> StringRes.specialization
        TreatmentPlanType.DIAGNOSTICS -> StringRes.clinic_direction
        TreatmentPlanType.ANALYSIS -> StringRes.analysis_name
        else -> StringRes.treatment_plan
    }
}

/**
 * This is exhaustive like the type-name mapping. ANALYSIS takes the shared analysis icon rather
 * than a list-specific one.
 */
fun TreatmentPlanType.getTypeIconRes(): Int {
    return when (this) {
        TreatmentPlanType.CONSULTATION -> DrawableIds.ic_treatment_plan_list_consultation
        TreatmentPlanType.DIAGNOSTICS -> DrawableIds.ic_treatment_plan_list_diagnostics
        TreatmentPlanType.REHABILITATION -> DrawableIds.ic_treatment_plan_list_rehabilitation
        TreatmentPlanType.HOSPITALIZATION -> DrawableIds.ic_treatment_plan_list_hospitalization
        TreatmentPlanType.ANALYSIS -> DrawableIds.ic_analysis
    }
}

/**
 * Any type not listed, such as TREATMENT_PLAN, MEDICINE, ALL or UNKNOWN, gets the same
 * consultation drawable as CONSULTATION.
 */
fun MedRecordType.getTypeIconRes(): Int {
    return when (this) {
        MedRecordType.CONSULTATION -> DrawableRes.ic_garnezo_consultation
        MedRecordType.ANALYSIS -> DrawableIds.ic_garnezo_analyse
        MedRecordType.DENTAL_CHECKUP -> DrawableIds.ic_garnezo_dental
        MedRecordType.EXAMINATION -> DrawableIds.ic_event_examination
        MedRecordType.NOTE -> DrawableIds.ic_garnezo_notes
        MedRecordType.ALLERGY -> DrawableIds.ic_garnezo_allergy
        MedRecordType.VACCINATION -> DrawableIds.ic_garnezo_vaccination
        else -> DrawableRes.ic_garnezo_consultation
    }
}

/**
 * Only TREATMENT_PLAN and MEDICINE have an add title. Every other type returns an empty string.
 */
fun MedRecordType.getAddNewTitle(context: Context): String {
    return when (this) {
        MedRecordType.TREATMENT_PLAN -> context.getString(StringRes.treatment_plan_add)
        MedRecordType.MEDICINE -> context.getString(StringRes.add_medicine)
        else -> ""
    }
}

//медкарта

fun MedRecordType.getUiTypeName(context: Context) = when (this) {
    // These are singular labels. TREATMENT_PLAN, MEDICINE, ALL and UNKNOWN reach else and yield an
    // empty string.
    MedRecordType.EXAMINATION -> context.getString(StringRes.examination)
    MedRecordType.ANALYSIS -> context.getString(StringRes.analysis)
    MedRecordType.DENTAL_CHECKUP -> context.getString(StringRes.dental_checkups)
    MedRecordType.CONSULTATION -> context.getString(StringRes.consultation)
    MedRecordType.NOTE -> context.getString(StringRes.medrecord_type_note)
    MedRecordType.ALLERGY -> context.getString(StringRes.medrecord_type_allergy)
    MedRecordType.VACCINATION -> context.getString(StringRes.medrecord_type_vaccination)
    else -> ""
}

/**
 * These are plural filter labels. Every constant is listed with no else, so ALL gets its own
 * label, and TREATMENT_PLAN, MEDICINE and UNKNOWN deliberately map to an empty string.
 */
fun MedRecordType.getGarneZoRecordFilterName(context: Context) = when (this) {
    MedRecordType.ALL -> context.getString(StringRes.all)
    MedRecordType.ANALYSIS -> context.getString(StringRes.analyzes)
    MedRecordType.DENTAL_CHECKUP -> context.getString(StringRes.dental_checkups)
    MedRecordType.EXAMINATION -> context.getString(StringRes.examinations)
    MedRecordType.CONSULTATION -> context.getString(StringRes.consultations)
    MedRecordType.NOTE -> context.getString(StringRes.notes)
    MedRecordType.ALLERGY -> context.getString(StringRes.med_record_filter_allergy)
    MedRecordType.VACCINATION -> context.getString(StringRes.med_record_filter_vaccinations)
    MedRecordType.TREATMENT_PLAN,
    MedRecordType.MEDICINE,
    MedRecordType.UNKNOWN -> ""
}

/**
 * WAITS maps to gray, MISSED to red and TAKEN to green. Because fromServerSideType falls back to
 * MISSED, an unrecognised server status shows the red background.
 */
val MedicationStatus.listBackgroundRes: Int
    get() = when (this) {
        MedicationStatus.WAITS -> DrawableIds.bg_button_medication_gray
        MedicationStatus.MISSED -> DrawableIds.bg_button_medication_red
        MedicationStatus.TAKEN -> DrawableIds.bg_button_medication_green
    }

// The same background in the call forms the list rows use.
@JvmName("listBackgroundResOf") fun MedicationStatus.getListBackgroundRes(): Int = listBackgroundRes
/**
 * Both functions would otherwise compile to the same static JVM method taking a MedicationStatus.
 * The distinct JvmName values keep them from clashing.
 */
@JvmName("listBackgroundResOfStatus") fun getListBackgroundRes(status: MedicationStatus): Int = status.listBackgroundRes

/**
 * The when is exhaustive over the intake actions. REMIND_LATER takes its value from ThemeColors,
 * while the other actions use fixed ColorIds entries.
 */
val MedicationIntakeAction.color: Int
    get() = when (this) {
        MedicationIntakeAction.TAKE -> ColorIds.default_green
        MedicationIntakeAction.SKIP -> ColorIds.default_red
        MedicationIntakeAction.REMIND_LATER -> ThemeColors.primary
        MedicationIntakeAction.DELETE -> ColorIds.text_primary
    }
