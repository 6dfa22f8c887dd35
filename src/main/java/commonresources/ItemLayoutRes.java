package commonresources;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int activity_fragment_container = R.layout.activity_fragment_container;
    public static int empty_view_with_title = R.layout.empty_view_with_title;
}
