package feedbase;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class FeedIds {
    public static int ife_btn_action = R.id.ife_btn_action;
    public static int ife_iv_icon = R.id.ife_iv_icon;
    public static int ife_tv_title = R.id.ife_tv_title;
}
