package app.values;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int medicine_course_finished = R.string.medicine_course_finished;
    public static int medicine_course_starts_soon = R.string.medicine_course_starts_soon;
    public static int medicine_notification_state_of_necessity = R.string.medicine_notification_state_of_necessity;
    public static int medicine_today_medication_next = R.string.medicine_today_medication_next;
    public static int new_recipe_from_doctor = R.string.new_recipe_from_doctor;
}
