package d0

import androidx.compose.foundation.interaction.Interaction

/**
 * Interaction source that can also emit; n_2 backs it with a shared flow.
 */
interface m_2 : k_2 {

    /**
     * Emits [interaction] without suspending; returns whether it was emitted.
     */
    fun a(interaction: Interaction): Boolean

    /**
     * Emits [interaction], suspending if needed.
     */
    suspend fun b(interaction: Interaction)
}
