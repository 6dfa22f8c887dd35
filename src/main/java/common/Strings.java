package common;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class Strings {
    public static int analyzes_showcase_order_from = R.string.analyzes_showcase_order_from;
    public static int analyzes_showcase_order_home = R.string.analyzes_showcase_order_home;
    public static int analyzes_showcase_type_complex = R.string.analyzes_showcase_type_complex;
    public static int analyzes_showcase_type_single = R.string.analyzes_showcase_type_single;
}
