package app.di.payments;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutIds {
    public static int item_multi_card = R.layout.item_multi_card;
}
