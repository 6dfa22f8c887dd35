package vaccination.submission

/** Where the patient asks to be vaccinated: at the clinic's office or at home (DraneLio). */
enum class VaccinationLocation {
    OfficeLocation,
    DraneLio,
}
