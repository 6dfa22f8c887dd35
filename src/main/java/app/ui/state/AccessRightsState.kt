package app.ui.state

/**
 * What the access block of a profile shows: a doctor's permission on the patient's card, the
 * card's sharing with a clinic (basic or extended), or Unavailable while the rights load.
 */
sealed interface AccessRightsState {

    /** Rights still loading: the block is shimmered. */
    data object Unavailable : AccessRightsState

    /** A doctor's access; isEnabled shows the configure button. */
    sealed interface Permission : AccessRightsState {
        val isEnabled: Boolean

        data class SelfViewPermission(override val isEnabled: Boolean) : Permission
        data class ReadOnlyPermission(override val isEnabled: Boolean) : Permission
        data class FullAccessPermission(override val isEnabled: Boolean) : Permission
    }

    /** The card shared with a clinic; isCompany words it for a company instead of a clinic. */
    sealed interface Sharing : AccessRightsState {
        val isCompany: Boolean

        /** Basic access. */
        data class Company(override val isCompany: Boolean) : Sharing

        /** Extended access. */
        data class Clinic(override val isCompany: Boolean) : Sharing
    }
}
