package app.resources2;

import me.ondoc.patient.R;

/**
 * Menu ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class MenuRes {
    public static int apply = R.menu.apply;
}
