package app.resources;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class Layouts {
    public static int fragment_consultation_edit = R.layout.fragment_consultation_edit;
    public static int fragment_examination_edit = R.layout.fragment_examination_edit;
}
