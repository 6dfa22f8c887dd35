/*
 * Fetches reviews for the view model's doctorId through fetchDoctorReviews, always passing the
 * fixed argument 10.
 */
package app.clinic.mapper

internal suspend fun DoctorProfileViewModel.fetchDoctorReviews() =
    fetchDoctorReviews.fetch(doctorId, 10)
