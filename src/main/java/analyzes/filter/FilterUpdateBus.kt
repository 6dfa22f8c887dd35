/*
 * Passes analysis filters from emitters to collectors over one shared flow; tryEmit succeeds
 * without suspending thanks to the unbounded extra buffer, but filters sent with no active
 * collector are not replayed.
 */
package analyzes.filter

import app.pricing.AnalysisFilter
import kotlinx.coroutines.flow.MutableSharedFlow

internal class FilterUpdateBus : FilterUpdateSink, FilterUpdateSource {
    override val updates = MutableSharedFlow<AnalysisFilter>(extraBufferCapacity = Int.MAX_VALUE)

    override fun emit(filterCollection: AnalysisFilter) {
        updates.tryEmit(filterCollection)
    }
}
