package menus;

import me.ondoc.patient.R;

/**
 * Menu ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class MenuRes {
    public static int add = R.menu.add;
    public static int apply = R.menu.apply;
    public static int edit = R.menu.edit;
    public static int send = R.menu.send;
}
