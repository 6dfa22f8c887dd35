package common;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringResources {
    public static int add = R.string.add;
    public static int branch_filter_mode_all_branches = R.string.branch_filter_mode_all_branches;
    public static int branch_filter_mode_by_city = R.string.branch_filter_mode_by_city;
    public static int branch_filter_mode_current = R.string.branch_filter_mode_current;
    public static int branch_filter_mode_my_branches = R.string.branch_filter_mode_my_branches;
    public static int branches_empty = R.string.branches_empty;
    public static int search_examination = R.string.search_examination;
    public static int search_examination_empty = R.string.search_examination_empty;
    public static int view_profile = R.string.view_profile;
}
