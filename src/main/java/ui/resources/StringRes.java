package ui.resources;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int choose_specialization = R.string.choose_specialization;
    public static int delete_doctor = R.string.delete_doctor;
    public static int first_name = R.string.first_name;
    public static int last_name = R.string.last_name;
    public static int patronymic = R.string.patronymic;
    public static int save = R.string.save;
    public static int title_screen_edit_doctor = R.string.title_screen_edit_doctor;
}
