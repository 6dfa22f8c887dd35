package wu;

import me.ondoc.patient.R;

/**
 * Colour ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ColorRes {
    public static int uikit_text_black = R.color.uikit_text_black;
}
