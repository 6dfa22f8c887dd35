package app.branding;

import me.ondoc.patient.R;

/**
 * Colour ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class BrandColors {
    public static int primary = R.color.primary;
}
