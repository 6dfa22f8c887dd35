/*
 * Singleton search action whose one shared-element holder is shared by every use of it, obtained
 * through delegation.
 */
package analyzes.filter

import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder

internal object AnalysisDelegate : SearchViewModel.Action, SharedElementHolder by createSharedElementHolder()
