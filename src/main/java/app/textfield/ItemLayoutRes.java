package app.textfield;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int layout_clickable_edit_text = R.layout.layout_clickable_edit_text;
}
