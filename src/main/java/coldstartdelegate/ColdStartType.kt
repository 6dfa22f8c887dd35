package coldstartdelegate

/** Which search the cold start grid feeds: doctors or clinics. */
enum class ColdStartType {
    DOCTOR,
    CLINIC
}
