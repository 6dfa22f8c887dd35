package patient

/**
 * Access to a profile's doctors and clinics.
 */
enum class DoctorsAndClinicsAccess { VIEW, EDIT, DENIED }
