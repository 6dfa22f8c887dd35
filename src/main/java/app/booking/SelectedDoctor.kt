/*
 * Doctor choice for the booking: either any doctor or one specific doctor.
 */
package app.booking

sealed class SelectedDoctor {
    data object AnyDoctor : SelectedDoctor()
    data class Doctor(val doctor: doctor.Doctor) : SelectedDoctor()
}
