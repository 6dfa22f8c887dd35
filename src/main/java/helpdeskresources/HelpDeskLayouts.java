package helpdeskresources;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class HelpDeskLayouts {
    public static int fragment_issue_details = R.layout.fragment_issue_details;
    public static int fragment_issues_list = R.layout.fragment_issues_list;
}
