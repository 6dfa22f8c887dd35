/*
 * Adapts wrapped city items into a selectable list whose rows use city view holders. Row ids come
 * from the wrapper's id, while binding converts the wrapped city model into the triple the holder
 * keeps for selection. The adapter passes the given callbacks to its base class and also
 * implements the city callbacks itself.
 */
package app.city

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.wrappers.CityModelWrapper

class CityListAdapter(
    context: Context,
    selectionMode: SelectionMode,
    callbacks: CityCallbacks
) : SelectableAdapter<CityModelWrapper, Triple<Long, String, Int>>(
    context, selectionMode, callbacks
), CityCallbacks {
    override fun getIdSelector(): (CityModelWrapper) -> Long = CityIdSelector.instance

    override fun bindHolder(holder: SelectableViewHolder<Triple<Long, String, Int>>, position: Int) {
        // If the wrapped model is null, bindCity is not called, so a reused holder keeps the model
        // and text it showed before.
        val city: CityModelWrapper = getItem(position) as CityModelWrapper
        city.model?.let {
            (holder as CityViewHolder).bindCity(it)
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Triple<Long, String, Int>> {
        return CityViewHolder.create(inflater, parent)
    }


    /**
     * One stateless selector object serves every adapter, and instance simply returns that same
     * object.
     */
    private object CityIdSelector : (CityModelWrapper) -> Long {
        override fun invoke(p: CityModelWrapper): Long {
            return p.id
        }

        val instance: CityIdSelector
            get() = CityIdSelector
    }
}
