/*
 * Copies view ids from R under the same names, so feed code can refer to them from this package.
 * Each field holds the id of the same name.
 */
package feedres;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class FeedIds {
    /**
     * Because the fields are not final, Java does not treat them as constant expressions, so they
     * cannot be used as switch case labels.
     */
    public static int ifc_iv_icon = R.id.ifc_iv_icon;
    public static int ifc_tv_name = R.id.ifc_tv_name;
    /**
     * The ife_ names here match those in feedbase.FeedIds and read the same R ids.
     */
    public static int ife_btn_action = R.id.ife_btn_action;
    public static int ife_container_employee = R.id.ife_container_employee;
    public static int ife_iv_icon = R.id.ife_iv_icon;
    public static int ife_tv_title = R.id.ife_tv_title;
    /**
     * The ifl_ ids follow, and after them the ifr_ ids.
     */
    public static int ifl_btn_appointment = R.id.ifl_btn_appointment;
    public static int ifl_cv_root_container = R.id.ifl_cv_root_container;
    public static int ifl_iv_avatar = R.id.ifl_iv_avatar;
    public static int ifl_tv_additional = R.id.ifl_tv_additional;
    public static int ifl_tv_name = R.id.ifl_tv_name;
    public static int ifr_container = R.id.ifr_container;
    public static int ifr_iv_icon = R.id.ifr_iv_icon;
    public static int ifr_tv_description = R.id.ifr_tv_description;
    public static int ifr_tv_title = R.id.ifr_tv_title;
    public static int ifr_view_click = R.id.ifr_view_click;
}
