package clinic.groups

import me.ondoc.patient.core.ui.vm.ListItem
import model.Clinic

/**
 * Rows of the clinic group list: a group, a loading placeholder, or the retry footer.
 */
sealed class ClinicGroupListItem : ListItem() {

    data class ClinicGroup(val clinic: Clinic) : ClinicGroupListItem() {
        override val id: String get() = clinic.id.toString()
    }

    object Placeholder : ClinicGroupListItem() {
        override val id: String get() = "placeholder"
    }

    object Footer : ClinicGroupListItem() {
        override val id: String get() = "footer"
    }
}
