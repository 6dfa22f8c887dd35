package app.drabebex;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrabeBexLayouts {
    public static int item_second_opinion = R.layout.item_second_opinion;
    public static int item_second_opinion_actions = R.layout.item_second_opinion_actions;
}
