package theme;

import me.ondoc.patient.R;

/**
 * The theme's accent as its caller reads it (a colour resource, through getColorCompat), from R. The fields are
 * static but not final.
 */
public final class AttrIds {
    public static int accent = R.color.accent;
}
