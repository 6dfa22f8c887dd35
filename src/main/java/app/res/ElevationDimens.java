package app.res;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ElevationDimens {
    public static int actual_widget_item_height = R.dimen.actual_widget_item_height;
    public static int actual_widget_item_width = R.dimen.actual_widget_item_width;
    public static int elevation_action_bar = R.dimen.elevation_action_bar;
    public static int height_header_clinic_profile = R.dimen.height_header_clinic_profile;
    public static int padding_button_bordered = R.dimen.padding_button_bordered;
    public static int size_list_avatar_default = R.dimen.size_list_avatar_default;
}
