package app.di.payments;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PaymentLayoutIds {
    public static int fragment_event_appointment_payment = R.layout.fragment_event_appointment_payment;
}
