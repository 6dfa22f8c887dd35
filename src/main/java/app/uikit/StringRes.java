package app.uikit;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int cancel = R.string.cancel;
    public static int delete = R.string.delete;
    public static int delete_message_desc = R.string.delete_message_desc;
    public static int delete_message_title = R.string.delete_message_title;
    public static int med_record_list_empty_create_disabled = R.string.med_record_list_empty_create_disabled;
    public static int payment_methods_sbp = R.string.payment_methods_sbp;
}
