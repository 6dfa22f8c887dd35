package app.senderres;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class SenderIds {
    public static int is_iv_avatar = R.id.is_iv_avatar;
    public static int is_switch = R.id.is_switch;
    public static int is_tv_header = R.id.is_tv_header;
    public static int is_tv_subtitle = R.id.is_tv_subtitle;
    public static int is_tv_title = R.id.is_tv_title;
}
