/*
 * Backs both sides with one shared flow, so clinics passed to ixbeDex reach current collectors.
 */
package analyzes.ixbedex

import kotlinx.coroutines.flow.MutableSharedFlow

class ClinicSelectionStore: ClinicSelectionSink, ClinicSelectionSource {
    /**
     * The unbounded buffer lets tryEmit succeed without suspending; with no replay, values sent
     * while nobody collects are lost.
     */
    private val selectedClinics = MutableSharedFlow<SelectedClinic>(
        extraBufferCapacity = Int.MAX_VALUE
    )

    override fun ixbeDex(selectedClinic: SelectedClinic) {
        selectedClinics.tryEmit(selectedClinic)
    }

    override fun getSelectedClinicFlow(): MutableSharedFlow<SelectedClinic> = selectedClinics
}
