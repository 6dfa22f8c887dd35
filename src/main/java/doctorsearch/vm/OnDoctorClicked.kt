/*
 * An event carrying the clicked DoctorItem plus its own shared-element holder; equality compares
 * only the doctor.
 */
package doctorsearch.vm

import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder

internal data class OnDoctorClick(
    val doctor: DoctorListItem.DoctorItem
) : ClinicSearchViewModel.Event, SharedElementHolder by createSharedElementHolder()
