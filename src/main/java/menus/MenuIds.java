package menus;

import me.ondoc.patient.R;

/**
 * Menu ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class MenuIds {
    public static int archive_add = R.menu.archive_add;
}
