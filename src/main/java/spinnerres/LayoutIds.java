package spinnerres;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutIds {
    public static int dropdown_item = R.layout.dropdown_item;
    public static int fragment_spinner_simple = R.layout.fragment_spinner_simple;
    public static int item_spinner_title = R.layout.item_spinner_title;
}
