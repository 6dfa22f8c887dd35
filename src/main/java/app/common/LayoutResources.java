package app.common;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int item_header_small = R.layout.item_header_small;
}
