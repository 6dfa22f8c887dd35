package analyzes.ixbedex

/** A clinic picked on the map or in the list. */
data class SelectedClinicEvent(val selectedClinic: SelectedClinic) : ClinicPickerContract.ClinicPickerEvent
