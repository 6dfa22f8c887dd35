package zf0;

import me.ondoc.patient.R;

/**
 * The theme's colour ids, read from R.
 */
public final class ThemeColors {
    public static int primary = R.color.primary;
}
