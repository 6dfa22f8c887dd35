/*
 * Holds view ids of the app's R class in mutable static int fields, so callers read them through
 * this class rather than through R directly. Each field takes its value from R once, when the
 * class is first initialized, and keeps it unless some code assigns to it. Because the fields are
 * not final, they are not constant expressions, so Java can't use them as switch case labels.
 */
package app.res;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class FeedIds {
    /**
     * The fields are sorted by name, so eventLocation and price sit apart from the prefixed
     * groups.
     */
    public static int eventLocation = R.id.eventLocation;
    public static int ife_btn_details = R.id.ife_btn_details;
    public static int ife_container = R.id.ife_container;
    public static int ife_container_employee = R.id.ife_container_employee;
    public static int ife_iv_icon = R.id.ife_iv_icon;
    public static int ife_tv_date = R.id.ife_tv_date;
    public static int ife_tv_type = R.id.ife_tv_type;
    public static int ifl_btn_appointment = R.id.ifl_btn_appointment;
    public static int ifl_cv_root_container = R.id.ifl_cv_root_container;
    public static int ifl_iv_avatar = R.id.ifl_iv_avatar;
    public static int ifl_tv_additional = R.id.ifl_tv_additional;
    public static int ifl_tv_name = R.id.ifl_tv_name;
    public static int ifmw_badge = R.id.ifmw_badge;
    public static int ifmw_container = R.id.ifmw_container;
    public static int ifmw_image = R.id.ifmw_image;
    public static int ifmw_title = R.id.ifmw_title;
    public static int price = R.id.price;
}
