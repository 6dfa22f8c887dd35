package app.navlayout;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int item_nav_drawer_with_counter = R.layout.item_nav_drawer_with_counter;
}
