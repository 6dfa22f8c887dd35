/*
 * Singleton event that makes the filter reducer open city search; one shared element holder serves
 * every dispatch.
 */
package analyzes.filter

import analyzes.filter.FilterViewModel.FilterEvent
import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder

internal object OpenAnalyze : FilterEvent, SharedElementHolder by createSharedElementHolder()
