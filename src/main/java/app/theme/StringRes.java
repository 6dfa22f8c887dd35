package app.theme;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int add_comment = R.string.add_comment;
}
