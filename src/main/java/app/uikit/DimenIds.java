package app.uikit;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DimenIds {
    public static int uikit_card_radius = R.dimen.uikit_card_radius;
}
