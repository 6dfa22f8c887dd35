package listres;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int fragment_recycler_view = R.layout.fragment_recycler_view;
}
