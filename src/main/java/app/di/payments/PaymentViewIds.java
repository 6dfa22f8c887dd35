package app.di.payments;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PaymentViewIds {
    public static int fe_btn_next = R.id.fe_btn_next;
    public static int fe_container_company = R.id.fe_container_company;
    public static int fe_price_view = R.id.fe_price_view;
    public static int fe_tv_appointment_price = R.id.fe_tv_appointment_price;
    public static int fe_tv_appointment_type = R.id.fe_tv_appointment_type;
}
