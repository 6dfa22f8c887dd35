package common;

import me.ondoc.patient.R;

/**
 * Plural ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class Plurals {
    public static int analyzes_showcase_research_number = R.plurals.analyzes_showcase_research_number;
}
