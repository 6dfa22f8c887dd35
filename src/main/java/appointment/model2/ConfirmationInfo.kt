package appointment.model2

/** A piece of the patient's data that must be confirmed before booking, and by whom. */
enum class ConfirmationInfo {
    USER_INFO,
    PHONE,
    USER_INFO_BY_PROFILE_OWNER,
    PHONE_BY_PROFILE_OWNER,
}
