package filters

import common.AppointmentType2

/** One appointment-type filter of the doctor list and whether it can be picked, is the default, is on. */
data class DoctorFilterItem(
    val type: AppointmentType2,
    val isAvailable: Boolean,
    val isDefault: Boolean,
    val isEnabled: Boolean,
)
