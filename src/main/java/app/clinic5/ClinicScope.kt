package app.clinic5

/**
 * Which clinics a list covers: all of them or only the patient's own.
 */
enum class ClinicScope { ALL, MY }
