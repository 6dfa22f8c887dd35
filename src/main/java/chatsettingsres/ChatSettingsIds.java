package chatsettingsres;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ChatSettingsIds {
    public static int fcsc_et_reason = R.id.fcsc_et_reason;
    public static int fcsc_rb_bad_behavior = R.id.fcsc_rb_bad_behavior;
    public static int fcsc_rb_response = R.id.fcsc_rb_response;
    public static int fcsc_rb_spam = R.id.fcsc_rb_spam;
    public static int fcsc_rb_unknown = R.id.fcsc_rb_unknown;
    public static int fcsc_rg_container = R.id.fcsc_rg_container;
}
