package analyzes.di;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class AnalyzesDrawableIds {
    public static int ic_stub_analyze = R.drawable.ic_stub_analyze;
}
