package ui;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutIds {
    public static int item_single_line = R.layout.item_single_line;
}
