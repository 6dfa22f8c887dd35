package supportui;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class UserSupportLayouts {
    public static int fragment_user_support = R.layout.fragment_user_support;
}
