/*
 * String constants naming the two payment types, app and clinic.
 */
package patient.payment.ui

object PaymentTypes {
    val APP_TYPE = "app"
    val CLINIC_TYPE = "clinic"
}
