package app.ui.layouts;

import me.ondoc.patient.R;

/**
 * Menu ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class MenuRes {
    public static int add = R.menu.add;
}
