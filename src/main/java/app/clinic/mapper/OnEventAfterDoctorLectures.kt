/*
 * Stateless profile event; as a plain object it compares by identity alone.
 */
package app.clinic.mapper

internal object OnEventAfterDoctorLectures : ProfileEventSink.ProfileEvent
