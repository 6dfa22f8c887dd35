/*
 * Maps a DoctorSpecializationFullModel to its name as is, not trimmed like specialtyName.
 */
package app.clinic.mapper

import app.doctor.model.DoctorSpecializationFullModel

internal val speakingLanguageName: (DoctorSpecializationFullModel) -> CharSequence = { it.name }
