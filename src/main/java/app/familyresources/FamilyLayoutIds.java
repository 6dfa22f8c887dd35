package app.familyresources;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class FamilyLayoutIds {
    public static int fragment_confirm_name = R.layout.fragment_confirm_name;
}
