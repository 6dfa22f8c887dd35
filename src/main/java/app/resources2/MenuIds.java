package app.resources2;

import me.ondoc.patient.R;

/**
 * Menu ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class MenuIds {
    public static int archive_add = R.menu.archive_add;
    public static int crop_image = R.menu.crop_image;
    public static int questions = R.menu.questions;
    public static int search_add = R.menu.search_add;
    public static int search_text = R.menu.search_text;
}
