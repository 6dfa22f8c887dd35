package uikit;

import me.ondoc.patient.R;

/**
 * Colour ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ColorRes {
    public static int uikit_black = R.color.uikit_black;
    public static int uikit_green = R.color.uikit_green;
    public static int uikit_red = R.color.uikit_red;
    public static int uikit_white = R.color.uikit_white;
}
