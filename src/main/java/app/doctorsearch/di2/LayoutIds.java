package app.doctorsearch.di2;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutIds {
    public static int fragment_doctor_search_filter = R.layout.fragment_doctor_search_filter;
    public static int item_doctor_search_no_clinics = R.layout.item_doctor_search_no_clinics;
    public static int item_doctor_search_no_doctors = R.layout.item_doctor_search_no_doctors;
    public static int layout_chip = R.layout.layout_chip;
}
