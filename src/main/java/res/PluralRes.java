package res;

import me.ondoc.patient.R;

/**
 * Plural ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PluralRes {
    public static int analyzes_showcase_category_number = R.plurals.analyzes_showcase_category_number;
    public static int analyzes_showcase_disease_number = R.plurals.analyzes_showcase_disease_number;
    public static int analyzes_showcase_system_number = R.plurals.analyzes_showcase_system_number;
    public static int label_medicine_period_days = R.plurals.label_medicine_period_days;
    public static int label_medicine_recommendations_period_hours = R.plurals.label_medicine_recommendations_period_hours;
    public static int label_medicine_recommendations_period_minutes = R.plurals.label_medicine_recommendations_period_minutes;
}
