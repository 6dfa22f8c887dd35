/*
 * Republishes view ids from the generated R class as static int fields under the same names, so
 * code in this package reads them from one place.
 */
package app.toolbar;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ToolbarResourceIds {
    /**
     * Each field copies its R.id value once, when the class initialises; the fields are not final,
     * so assigning one changes the id that every later reader gets.
     */
    public static int action_add = R.id.action_add;
    public static int ic_iv_avatar = R.id.ic_iv_avatar;
    public static int ic_iv_connected_status = R.id.ic_iv_connected_status;
    public static int ic_tv_clinic_address = R.id.ic_tv_clinic_address;
    public static int ic_tv_clinic_cashback = R.id.ic_tv_clinic_cashback;
    public static int ic_tv_clinic_city = R.id.ic_tv_clinic_city;
    public static int ic_tv_clinic_name = R.id.ic_tv_clinic_name;
    public static int ic_tv_clinic_subway = R.id.ic_tv_clinic_subway;
    public static int ic_tv_notifications = R.id.ic_tv_notifications;
    /**
     * The lfdr_ fields come in numbered sets, rating groups and titles 1 to 3, named as in R.
     */
    public static int lfdr_rb_yes = R.id.lfdr_rb_yes;
    public static int lfdr_rgb_rating1 = R.id.lfdr_rgb_rating1;
    public static int lfdr_rgb_rating2 = R.id.lfdr_rgb_rating2;
    public static int lfdr_rgb_rating3 = R.id.lfdr_rgb_rating3;
    public static int lfdr_tv_title1 = R.id.lfdr_tv_title1;
    public static int lfdr_tv_title2 = R.id.lfdr_tv_title2;
    public static int lfdr_tv_title3 = R.id.lfdr_tv_title3;
    public static int lfdr_tv_title_recommended = R.id.lfdr_tv_title_recommended;
    public static int toolbar = R.id.toolbar;
}
