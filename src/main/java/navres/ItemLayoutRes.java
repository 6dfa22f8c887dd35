package navres;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int item_nav_drawer_profile_item = R.layout.item_nav_drawer_profile_item;
    public static int item_nav_drawer_separator_item = R.layout.item_nav_drawer_separator_item;
}
