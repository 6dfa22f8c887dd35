package clinicresources;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableRes {
    public static int ic_clinic_code_empty_placeholder = R.drawable.ic_clinic_code_empty_placeholder;
    public static int ic_clinic_favorite_empty_placeholder = R.drawable.ic_clinic_favorite_empty_placeholder;
}
