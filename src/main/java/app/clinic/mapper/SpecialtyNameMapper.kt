/*
 * Maps a DoctorCategory to its name with leading and trailing whitespace trimmed, so "  Surgery "
 * gives "Surgery".
 */
package app.clinic.mapper

import app.doctor.model.DoctorCategory

internal val specialtyName: (DoctorCategory) -> CharSequence = { it.name.trim() }
