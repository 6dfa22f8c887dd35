package app.core;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int discard = R.string.discard;
    public static int fingerprint_available = R.string.fingerprint_available;
    public static int fingerprint_available_desc = R.string.fingerprint_available_desc;
    public static int next = R.string.next;
    public static int pin_code_stub_enable = R.string.pin_code_stub_enable;
    public static int setup_later = R.string.setup_later;
    public static int title_dialog_medicine_duration_period = R.string.title_dialog_medicine_duration_period;
    public static int title_dialog_medicine_reception_mode = R.string.title_dialog_medicine_reception_mode;
    public static int title_screen_image_crop = R.string.title_screen_image_crop;
}
