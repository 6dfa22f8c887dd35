/*
 * Returns speakingLanguagesRepository.getDoctorList() as is; unlike the other fetchers, it takes
 * no doctorId.
 */
package app.clinic.mapper

internal suspend fun DoctorProfileViewModel.fetchSpeakingLanguages() =
    speakingLanguagesRepository.getDoctorList()
