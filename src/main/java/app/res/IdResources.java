package app.res;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class IdResources {
    public static int fsac_button_branch_filter_type = R.id.fsac_button_branch_filter_type;
    public static int fsac_iv_avatar = R.id.fsac_iv_avatar;
    public static int fsac_tv_action_branch = R.id.fsac_tv_action_branch;
    public static int search_container = R.id.search_container;
}
