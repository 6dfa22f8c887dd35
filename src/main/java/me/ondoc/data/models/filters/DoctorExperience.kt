package me.ondoc.data.models.filters

/**
 * Minimum doctor experience in years; WHATEVER (0) sends no limit.
 */
enum class DoctorExperience(val years: Int) {
    WHATEVER(0), FIVE_PLUS(5), TEN_PLUS(10)
}

var DoctorsFilterModel.experience: DoctorExperience
    get() = DoctorExperience.values().firstOrNull { it.years == experienceInt } ?: DoctorExperience.WHATEVER
    set(value) {
        experienceInt = value.years
    }
