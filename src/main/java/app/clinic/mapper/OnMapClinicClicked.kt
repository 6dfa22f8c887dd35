/*
 * Profile event carrying the AppointmentPlace it refers to; data class equality compares that
 * place.
 */
package app.clinic.mapper

internal data class OnMapClinicClicked(val clinic: AppointmentPlaces.AppointmentPlace) : ProfileEventSink.ProfileEvent
