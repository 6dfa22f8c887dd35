/*
 * Supplies a flow of changes to the patient's clinic links.
 */
package clinic.access

import kotlinx.coroutines.flow.Flow

interface ClinicAccessEventSource {
    fun events(): Flow<ClinicAccessEvent>
}
