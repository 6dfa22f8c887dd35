package app.common;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableRes {
    public static int ic_nav_health_plan = R.drawable.ic_nav_health_plan;
    public static int ic_stub_clinic_new = R.drawable.ic_stub_clinic_new;
    public static int uikit_ic_health = R.drawable.uikit_ic_health;
}
