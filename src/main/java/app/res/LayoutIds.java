/*
 * Copies three layout resource ids from the app's R class into static fields for inflation.
 */
package app.res;

import me.ondoc.patient.R;

public final class LayoutIds {
    public static int fragment_appointment_esia = R.layout.fragment_appointment_esia;
    public static int include_doctor_info_item = R.layout.include_doctor_info_item;
    public static int nav_drawer_header = R.layout.nav_drawer_header;
}
