/*
 * Search action carrying an analysis id and a complex flag; each instance gets its own
 * shared-element holder, and data-class equality compares only the id and flag.
 */
package analyzes.filter

import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder

internal data class OpenAnalysisDetails(val analysisId: Long, val isComplex: Boolean) : SearchViewModel.Action, SharedElementHolder by createSharedElementHolder()
