package supportui;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class UserSupportIds {
    public static int fus_ed_email = R.id.fus_ed_email;
}
