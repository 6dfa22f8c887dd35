package core;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class IdRes {
    public static int action_reset_filter = R.id.action_reset_filter;
}
