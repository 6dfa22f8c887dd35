package permissions

/**
 * The family member's access levels ("denied", "read", "edit"; null when not set) as the family record holds them.
 */
data class UserPermission(
    val medicalData: String?,
    val events: String?,
    val chat: String?,
    val doctors: String?,
) {
    /** The patient's chat access, read where booking and chat buttons are decided. */
    val patientChatState: String? get() = chat
}
