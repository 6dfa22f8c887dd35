package toolbar;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ToolbarResourceIds {
    public static int action_add = R.id.action_add;
    public static int action_apply = R.id.action_apply;
    public static int action_edit = R.id.action_edit;
    public static int action_send = R.id.action_send;
}
