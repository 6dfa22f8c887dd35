package wu;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableRes {
    public static int ic_esia = R.drawable.ic_esia;
    public static int ic_garnezo_consultation = R.drawable.ic_garnezo_consultation;
    public static int ic_password_closed = R.drawable.ic_password_closed;
    public static int ic_password_open = R.drawable.ic_password_open;
    public static int ic_stub_clinic_new = R.drawable.ic_stub_clinic_new;
    public static int uikit_ic_info = R.drawable.uikit_ic_info;
    public static int uikit_ic_time = R.drawable.uikit_ic_time;
}
