package app.res;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ClinicLayouts {
    public static int item_feed_last = R.layout.item_feed_last;
}
