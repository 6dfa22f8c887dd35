package core;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableRes {
    public static int ic_stub_clinic = R.drawable.ic_stub_clinic;
    public static int ic_stub_clinic_new = R.drawable.ic_stub_clinic_new;
}
