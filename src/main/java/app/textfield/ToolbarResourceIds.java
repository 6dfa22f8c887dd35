package app.textfield;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ToolbarResourceIds {
    public static int lcet_et_text_field = R.id.lcet_et_text_field;
    public static int lcet_iv_clean = R.id.lcet_iv_clean;
    public static int lcet_iv_picker = R.id.lcet_iv_picker;
    public static int lcet_til_text_field_container = R.id.lcet_til_text_field_container;
}
