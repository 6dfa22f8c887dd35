package resources;

import me.ondoc.patient.R;

/**
 * Raw ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class RawIds {
    public static int button_loader = R.raw.button_loader;
}
