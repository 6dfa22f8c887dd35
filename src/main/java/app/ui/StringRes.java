package app.ui;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int cancel = R.string.cancel;
    public static int ok = R.string.ok;
}
