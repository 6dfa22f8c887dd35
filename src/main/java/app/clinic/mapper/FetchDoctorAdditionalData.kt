/*
 * Calls a one-argument fetchDoctorAdditionalData with the view model's doctorId and returns its
 * Result unchanged.
 */
package app.clinic.mapper

import app.doctor.model.DoctorAdditionalContainer

internal suspend fun DoctorProfileViewModel.fetchDoctorAdditionalData(): Result<DoctorAdditionalContainer> =
    fetchDoctorAdditionalData(doctorId)
