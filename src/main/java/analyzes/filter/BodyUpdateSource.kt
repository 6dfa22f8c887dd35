/*
 * Read-only side exposing body updates as a flow for collectors.
 */
package analyzes.filter

import kotlinx.coroutines.flow.Flow

internal interface BodyUpdateSource {
    val updates: Flow<BodyUpdateSink.BodyUpdate>
}
