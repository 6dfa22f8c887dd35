package app.theme;

import me.ondoc.patient.R;

/**
 * The theme's ids its callers read colours by (getColor / getColorCompat), read from R. The fields are static but not final.
 */
public final class AttrIds {
    public static int accent = R.color.accent;
}
