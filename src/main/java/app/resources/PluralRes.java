package app.resources;

import me.ondoc.patient.R;

/**
 * Plural ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PluralRes {
    public static int label_filter_experience_equal = R.plurals.label_filter_experience_equal;
    public static int label_medicine_notification_course_period = R.plurals.label_medicine_notification_course_period;
    public static int label_notification_clinic_system_chat = R.plurals.label_notification_clinic_system_chat;
    public static int label_points_formatted = R.plurals.label_points_formatted;
}
