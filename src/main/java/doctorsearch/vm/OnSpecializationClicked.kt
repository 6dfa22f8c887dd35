/*
 * Event carrying the tapped specialization; each instance delegates SharedElementHolder to a
 * holder created at construction.
 */
package doctorsearch.vm

import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder

internal data class OnSpecializationClick(
    val specialization: DoctorListItem.SpecializationItem,
) : ClinicSearchViewModel.Event, SharedElementHolder by createSharedElementHolder()
