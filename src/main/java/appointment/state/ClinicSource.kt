/*
 * Who a row is attributed to: a clinic, a doctor or the user.
 */
package appointment.state

sealed class ClinicSource {

    data class Clinic(val clinicTitle: String): ClinicSource()

    data class Doctor(val doctorTitle: String): ClinicSource()

    data object CreatedByUser: ClinicSource()
}
