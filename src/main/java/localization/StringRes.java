/*
 * Copies string resource ids from R into static fields under the same names. Because the fields
 * are not final, they are not compile-time constants: Java code reads them at run time and cannot
 * use them as switch case labels.
 */
package localization;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    /**
     * Each value is read from R once, when this class is initialized, and stays as read unless
     * some code assigns the field.
     */
    public static int add = R.string.add;
    public static int confirm_phone_title = R.string.confirm_phone_title;
    public static int empty_treatment_plans_completed = R.string.empty_treatment_plans_completed;
    public static int loyalty_ic_bonus_details = R.string.loyalty_ic_bonus_details;
    public static int med_record_source_patient = R.string.med_record_source_patient;
    public static int treatment_plan_completed = R.string.treatment_plan_completed;
    public static int treatment_plan_expiration = R.string.treatment_plan_expiration;
    public static int treatment_plan_expiration_completed = R.string.treatment_plan_expiration_completed;
    public static int treatment_plan_expiration_empty = R.string.treatment_plan_expiration_empty;
    public static int user_agreement = R.string.user_agreement;
    public static int view = R.string.view;
}
