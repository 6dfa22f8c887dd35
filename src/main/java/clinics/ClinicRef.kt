package clinics

import app.avatar.model.Avatar

/** The doctor a screen is about: a loaded doctor, one still loading, or none given. */
sealed interface ClinicRef {
    data object Unspecified : ClinicRef

    sealed interface Specialized : ClinicRef {
        data class Doctor(
            val id: Long,
            val avatar: Avatar,
            val name: String,
            val specialization: String,
        ) : Specialized

        /** Not loaded yet: shown as a placeholder. */
        data object Unknown : Specialized
    }
}
