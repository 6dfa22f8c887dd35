/*
 * Shows place predictions in a selectable list. It creates a PlacePredictionViewHolder for each
 * row and binds the prediction at that position into it. Selection state is left to
 * SelectableAdapter, which gets its ids from getIdSelector.
 */
package places.search

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.models.local.PlacePredictionModel

class PlacePredictionAdapter(context: Context,
                             selectionMode: SelectionMode,
                             callbacks: PlacePredictionCallbacks) : SelectableAdapter<PlacePredictionModel, PlacePredictionModel>(context,
                                                                                                                                  selectionMode,
                                                                                                                                  callbacks),
                                                                     PlacePredictionCallbacks {
    // Predictions have no id of their own, so the hash code stands in for one
    private val idExtractor: (PlacePredictionModel) -> Long = { it.hashCode().toLong() }

    /**
     * Returns the same stored function on every call rather than building a new lambda each time.
     */
    override fun getIdSelector(): (PlacePredictionModel) -> Long {
        return idExtractor
    }

    /**
     * The cast holds because createHolder only ever builds PlacePredictionViewHolder instances.
     */
    override fun bindHolder(holder: SelectableViewHolder<PlacePredictionModel>, position: Int) {
        (holder as PlacePredictionViewHolder).bind(getItem(position))
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<PlacePredictionModel> {
        return PlacePredictionViewHolder.create(inflater, parent)
    }
}
