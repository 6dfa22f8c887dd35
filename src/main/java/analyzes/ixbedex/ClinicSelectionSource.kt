/*
 * Read side that exposes chosen clinics as a shared flow.
 */
package analyzes.ixbedex

import kotlinx.coroutines.flow.SharedFlow

interface ClinicSelectionSource {
    fun getSelectedClinicFlow(): SharedFlow<SelectedClinic>
}
