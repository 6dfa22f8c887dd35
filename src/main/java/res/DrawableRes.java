package res;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableRes {
    public static int bg_bottom_sheet_dialog_pull = R.drawable.bg_bottom_sheet_dialog_pull;
    public static int ic_close = R.drawable.ic_close;
    public static int uikit_illustration_clinic_plan = R.drawable.uikit_illustration_clinic_plan;
}
