/*
 * Read-only side exposing filter updates as a flow for collectors.
 */
package analyzes.filter

import app.pricing.AnalysisFilter
import kotlinx.coroutines.flow.Flow

internal interface FilterUpdateSource {
    val updates: Flow<AnalysisFilter>
}
