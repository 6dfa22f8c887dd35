/*
 * Write side of filter updates: callers hand over a complete AnalysisFilter value.
 */
package analyzes.filter

import app.pricing.AnalysisFilter

internal interface FilterUpdateSink {
    fun emit(filterCollection: AnalysisFilter)
}
