package theme;

import me.ondoc.patient.R;

/**
 * Theme attribute ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class AttrIds {
    public static int accent = R.attr.accent;
}
