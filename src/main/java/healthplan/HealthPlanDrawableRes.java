package healthplan;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class HealthPlanDrawableRes {
    public static int ic_vac = R.drawable.ic_vac;
}
