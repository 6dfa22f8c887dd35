/*
 * Singleton event that makes the filter reducer open FilterItems in diseases mode with the
 * selected ids.
 */
package analyzes.filter

import analyzes.filter.FilterViewModel.FilterEvent
import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder

internal object OpenDiseases : FilterEvent, SharedElementHolder by createSharedElementHolder()
