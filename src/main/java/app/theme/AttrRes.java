package app.theme;

import me.ondoc.patient.R;

/**
 * Theme attribute ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class AttrRes {
    public static int colorControlHighlight = R.attr.colorControlHighlight;
}
