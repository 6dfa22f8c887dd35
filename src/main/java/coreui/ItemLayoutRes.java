package coreui;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int action_layout_progress = R.layout.action_layout_progress;
}
