/*
 * Fixes the selection callback type to place predictions for the adapter.
 */
package places.search

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.local.PlacePredictionModel

interface PlacePredictionCallbacks : SelectionCallbacks<PlacePredictionModel>
