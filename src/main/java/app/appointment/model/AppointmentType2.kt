/*
 * Defines five serializable singleton appointment kinds; being sealed, a when over them can be
 * exhaustive.
 */
package app.appointment.model

sealed class AppointmentType2 : java.io.Serializable {
    data object Video : AppointmentType2()
    data object Visit : AppointmentType2()
    data object Chat : AppointmentType2()
    data object Diagnostic : AppointmentType2()
    data object Personal : AppointmentType2()
}
