/*
 * Profile event that carries the AppointmentPlaces specialty item, held under the name
 * doctorLectures.
 */
package app.clinic.mapper

internal data class OnDoctorLecturesClicked(val doctorLectures: AppointmentPlaces.SelectionGroup.SpecialtyItem) :
    ProfileEventSink.ProfileEvent
