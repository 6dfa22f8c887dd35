package marketing;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutIds {
    public static int item_campaign_details = R.layout.item_campaign_details;
}
