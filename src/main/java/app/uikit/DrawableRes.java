package app.uikit;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableRes {
    public static int ic_mir_logo = R.drawable.ic_mir_logo;
    public static int ic_radio_button = R.drawable.ic_radio_button;
    public static int ic_stub_clinic_new = R.drawable.ic_stub_clinic_new;
    public static int uikit_ic_card = R.drawable.uikit_ic_card;
    public static int uikit_ic_mc = R.drawable.uikit_ic_mc;
    public static int uikit_ic_sbp = R.drawable.uikit_ic_sbp;
    public static int uikit_ic_visa = R.drawable.uikit_ic_visa;
}
