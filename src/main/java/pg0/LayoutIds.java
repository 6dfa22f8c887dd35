package pg0;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutIds {
    public static int fragment_loyalty_offer_list = R.layout.fragment_loyalty_offer_list;
}
