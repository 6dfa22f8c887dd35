package helpdeskresources;

import me.ondoc.patient.R;

/**
 * Menu ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class HelpDeskMenus {
    public static int menu_issue_details = R.menu.menu_issue_details;
    public static int menu_issues_list = R.menu.menu_issues_list;
}
