package d0

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.Flow

/**
 * Read-only source of interactions; m_2 adds emitting.
 */
interface k_2 {

    /**
     * The stream of interactions emitted by this source.
     */
    fun c(): Flow<Interaction>
}
