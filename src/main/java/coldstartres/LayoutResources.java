package coldstartres;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int item_cold_start = R.layout.item_cold_start;
    public static int item_cold_start_small = R.layout.item_cold_start_small;
    public static int layout_cold_start = R.layout.layout_cold_start;
}
