package app.resources3;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int activity_fragment_container = R.layout.activity_fragment_container;
}
