package analyzes.di;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class Drawables {
    public static int bg_order_updated = R.drawable.bg_order_updated;
    public static int bg_status_canceled_background = R.drawable.bg_status_canceled_background;
    public static int bg_status_completed_background = R.drawable.bg_status_completed_background;
    public static int bg_status_confirmed_background = R.drawable.bg_status_confirmed_background;
    public static int bg_status_created_background = R.drawable.bg_status_created_background;
    public static int ic_analyzes_icon = R.drawable.ic_analyzes_icon;
    public static int order_at_clinic = R.drawable.order_at_clinic;
    public static int order_at_home = R.drawable.order_at_home;
}
