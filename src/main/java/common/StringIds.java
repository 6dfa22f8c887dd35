package common;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringIds {
    public static int empty = R.string.empty;
}
