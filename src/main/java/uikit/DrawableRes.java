/*
 * Exposes drawable ids as plain ints, each copied from R once when the class is initialized;
 * assigning a field changes what later readers get without touching R.
 */
package uikit;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableRes {
    /**
     * ic_ fields come first and uikit_ ones after, each run in alphabetical order.
     */
    public static int ic_clinic = R.drawable.ic_clinic;
    public static int ic_diagnostic = R.drawable.ic_diagnostic;
    public static int ic_doc = R.drawable.ic_doc;
    public static int ic_orders_analyzes = R.drawable.ic_orders_analyzes;
    public static int ic_stub_clinic = R.drawable.ic_stub_clinic;
    public static int uikit_ic_abstract_person = R.drawable.uikit_ic_abstract_person;
    public static int uikit_ic_analyse = R.drawable.uikit_ic_analyse;
    public static int uikit_ic_chat = R.drawable.uikit_ic_chat;
    public static int uikit_ic_delete = R.drawable.uikit_ic_delete;
    public static int uikit_ic_sberpay = R.drawable.uikit_ic_sberpay;
    public static int uikit_ic_sbp = R.drawable.uikit_ic_sbp;
    public static int uikit_ic_time = R.drawable.uikit_ic_time;
    public static int uikit_ic_video_consultation = R.drawable.uikit_ic_video_consultation;
    public static int uikit_illustration_no_results_found = R.drawable.uikit_illustration_no_results_found;
}
