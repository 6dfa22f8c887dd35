package resources;

import me.ondoc.patient.R;

/**
 * Plural ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PluralRes {
    public static int consultations = R.plurals.consultations;
    public static int label_clinics_count = R.plurals.label_clinics_count;
    public static int label_notification_period_day = R.plurals.label_notification_period_day;
    public static int label_notification_period_month = R.plurals.label_notification_period_month;
    public static int label_notification_period_week = R.plurals.label_notification_period_week;
    public static int label_notification_period_year = R.plurals.label_notification_period_year;
}
