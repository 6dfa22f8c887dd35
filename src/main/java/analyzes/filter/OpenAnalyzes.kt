/*
 * Singleton event that makes the filter reducer open the categories screen with the current
 * category ids.
 */
package analyzes.filter

import analyzes.filter.FilterViewModel.FilterEvent
import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder

internal object OpenAnalyzes : FilterEvent, SharedElementHolder by createSharedElementHolder()
