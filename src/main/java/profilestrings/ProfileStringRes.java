package profilestrings;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ProfileStringRes {
    public static int profile_barcode_format = R.string.profile_barcode_format;
}
