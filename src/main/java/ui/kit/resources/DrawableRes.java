package ui.kit.resources;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableRes {
    public static int ic_add = R.drawable.ic_add;
    public static int ic_check = R.drawable.ic_check;
    public static int ic_edit = R.drawable.ic_edit;
    public static int uikit_ic_delete = R.drawable.uikit_ic_delete;
}
