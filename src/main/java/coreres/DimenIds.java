package coreres;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DimenIds {
    public static int padding_bottom_recycler_view_with_fab = R.dimen.padding_bottom_recycler_view_with_fab;
}
