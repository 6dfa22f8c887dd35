package app.feed.ids;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class FeedIds {
    public static int ifi_badge = R.id.ifi_badge;
    public static int ifi_container = R.id.ifi_container;
    public static int ifi_container_employee = R.id.ifi_container_employee;
    public static int ifi_iv_icon = R.id.ifi_iv_icon;
    public static int ifi_tv_description = R.id.ifi_tv_description;
    public static int ifi_tv_title = R.id.ifi_tv_title;
    public static int ifn_background = R.id.ifn_background;
    public static int ifn_badge = R.id.ifn_badge;
    public static int ifn_image = R.id.ifn_image;
    public static int ifn_img_overlay = R.id.ifn_img_overlay;
    public static int ifn_iv_icon = R.id.ifn_iv_icon;
    public static int ifn_tv_description = R.id.ifn_tv_description;
    public static int ifn_tv_title = R.id.ifn_tv_title;
}
