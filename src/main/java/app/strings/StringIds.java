package app.strings;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringIds {
    public static int enter_date_hint = R.string.enter_date_hint;
    public static int title_screen_medicine_reception_extra_information = R.string.title_screen_medicine_reception_extra_information;
}
