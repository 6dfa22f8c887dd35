package common;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutRes {
    public static int layout_access_stub = R.layout.layout_access_stub;
}
