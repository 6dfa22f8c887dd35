package appresources;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class AppStrings {
    public static int app_name = R.string.app_name;
}
