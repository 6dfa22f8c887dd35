package uikitres;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int emc_treatment_plan_archive_empty_title = R.string.emc_treatment_plan_archive_empty_title;
    public static int emcmos_health_plan_goals_archive_empty = R.string.emcmos_health_plan_goals_archive_empty;
    public static int med_record_source_patient = R.string.med_record_source_patient;
    public static int treatment_plan_expiration = R.string.treatment_plan_expiration;
    public static int treatment_plan_expiration_completed = R.string.treatment_plan_expiration_completed;
    public static int treatment_plan_expiration_today = R.string.treatment_plan_expiration_today;
    public static int treatment_plan_no_time_limit = R.string.treatment_plan_no_time_limit;
}
