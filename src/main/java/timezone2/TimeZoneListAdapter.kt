/*
 * Feeds time zone view models into a RecyclerView list of TimeZoneViewHolder rows. Each row is
 * bound with the adapter itself as its TimeZoneCallbacks, so a row tap reaches the adapter's own
 * onSelected rather than going straight to the fragment.
 */
package timezone2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.patient.data.models.vm.TimeZoneListViewModel

class TimeZoneListAdapter(context: Context, callbacks: TimeZoneCallbacks) :
        HeaderFooterAdapter<TimeZoneListViewModel, String>(context, callbacks), TimeZoneCallbacks {

    /**
     * Stable row ids come straight from each view model's id.
     */
    override fun getIdSelector(): (TimeZoneListViewModel) -> Long = TimeZoneIdGetter

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder below builds a TimeZoneViewHolder for every
        // viewType.
        holder as TimeZoneViewHolder
        holder.bind(item, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TimeZoneViewHolder.create(inflater, parent)
    }

    private object TimeZoneIdGetter : (TimeZoneListViewModel) -> Long {
        override fun invoke(it: TimeZoneListViewModel) = it.id
    }
}
