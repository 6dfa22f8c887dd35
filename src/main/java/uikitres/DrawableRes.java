package uikitres;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableRes {
    public static int ic_attach = R.drawable.ic_attach;
    public static int ic_clinic = R.drawable.ic_clinic;
    public static int ic_diagnostic = R.drawable.ic_diagnostic;
    public static int ic_garnezo_consultation = R.drawable.ic_garnezo_consultation;
    public static int uikit_ic_analyse = R.drawable.uikit_ic_analyse;
    public static int uikit_illustration_clinic_plan = R.drawable.uikit_illustration_clinic_plan;
}
