/*
 * Adapts event view models to rows, keyed by their id. Every view type gets an EventViewHolder, so
 * the cast in onBindViewHolder holds for holders made here. Each row is bound with the adapter
 * itself as its click callbacks, not the fragment directly.
 */
package app.events.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.patient.data.models.vm.EventListViewModel

class EventListAdapter(context: Context, callbacks: EventClickCallbacks) :
        HeaderFooterAdapter<EventListViewModel, Long>(
            context = context,
            callbacks = callbacks
        ), EventClickCallbacks {

    override fun getIdSelector(): (EventListViewModel) -> Long = { it.id }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as EventViewHolder).bind(item, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EventViewHolder.create(inflater = inflater, parent = parent)
    }
}
