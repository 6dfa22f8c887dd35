/*
 * Returns whatever familyUserInteractor.getFamilyUserFromCache yields; the view model's doctorId
 * plays no part here.
 */
package app.clinic.mapper

internal suspend fun DoctorProfileViewModel.fetchFamilyUser() = familyUserInteractor.getFamilyUserFromCache()
