package app.drabebex;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrabeBexIds {
    public static int container = R.id.container;
    public static int iso_container_actions = R.id.iso_container_actions;
}
