package clinic.sources

import kotlinx.coroutines.flow.Flow

/**
 * Emits once each time the patient links a clinic.
 */
interface LinkClinicSource {
    fun observe(): Flow<Unit>
}
