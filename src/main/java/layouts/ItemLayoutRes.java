package layouts;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int empty_view_basic = R.layout.empty_view_basic;
    public static int empty_view_with_image = R.layout.empty_view_with_image;
    public static int empty_view_with_title = R.layout.empty_view_with_title;
    public static int fragment_recycler_view = R.layout.fragment_recycler_view;
    public static int item_nav_drawer_header = R.layout.item_nav_drawer_header;
    public static int item_nav_drawer_nav_item = R.layout.item_nav_drawer_nav_item;
}
