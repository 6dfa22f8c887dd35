/*
 * Bridges producers and collectors of body updates through one shared flow; emit never suspends
 * because the extra buffer is effectively unbounded, and with no replay, updates sent while nobody
 * collects are not kept.
 */
package analyzes.filter

import kotlinx.coroutines.flow.MutableSharedFlow

internal class BodySystemUpdateBus :
    BodyUpdateSink,
    BodyUpdateSource {
    override val updates = MutableSharedFlow<BodyUpdateSink.BodyUpdate>(extraBufferCapacity = Int.MAX_VALUE)

    override fun emit(update: BodyUpdateSink.BodyUpdate) {
        updates.tryEmit(update)
    }
}
