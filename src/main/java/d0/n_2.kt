/*
 * Implements the interaction source over one shared flow with 16 extra buffer slots that drops the
 * oldest item when full, so tryEmit does not fail for lack of space; emits and reads use the same
 * flow.
 */
package d0

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class n_2 : m_2 {
    @JvmField
    val a: MutableSharedFlow<Interaction> = MutableSharedFlow(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun a(interaction: Interaction): Boolean = c().tryEmit(interaction)

    override suspend fun b(interaction: Interaction) {
        c().emit(interaction)
    }

    override fun c(): MutableSharedFlow<Interaction> = a
}
