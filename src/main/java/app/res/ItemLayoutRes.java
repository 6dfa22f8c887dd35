package app.res;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int empty_view_with_image = R.layout.empty_view_with_image;
    public static int fragment_dialog_flow = R.layout.fragment_dialog_flow;
    public static int layout_fragment_container = R.layout.layout_fragment_container;
    public static int layout_fragment_container_with_toolbar = R.layout.layout_fragment_container_with_toolbar;
}
