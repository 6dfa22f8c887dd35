package app.res;

import me.ondoc.patient.R;

/**
 * Colour ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ColorRes {
    public static int accent = R.color.accent;
}
