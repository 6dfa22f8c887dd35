/*
 * Loads the doctor as a Result by passing the view model's doctorId to
 * fetchDoctorProfile.fetchDoctor.
 */
package app.clinic.mapper

import app.doctor.model.DoctorLegacyModel as DoctorModel

internal suspend fun DoctorProfileViewModel.fetchDoctorProfile(): Result<DoctorModel> = fetchDoctorProfile.fetchDoctor(doctorId)
