/*
 * Feeds notification models into a RecyclerView through HeaderFooterAdapter, with no-op selection
 * callbacks and Nothing as the second type argument. Every view type gets the same notification
 * holder, and items are identified by their id.
 */
package app.peltevex

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.ondoc.data.models.ClinicSystemChatNotificationModel
import app.widgets.HeaderFooterAdapter
import app.widgets.NoOpSelectionCallbacks

class ClinicSystemChatNotificationsAdapter(context: Context) : HeaderFooterAdapter<ClinicSystemChatNotificationModel, Nothing>(context, NoOpSelectionCallbacks()) {

    override fun getIdSelector(): (ClinicSystemChatNotificationModel) -> Long = { it.id }

    /**
     * The unchecked cast holds because onCreateViewHolder only ever creates
     * ClinicSystemChatNotificationViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ClinicSystemChatNotificationViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClinicSystemChatNotificationViewHolder.create(inflater, parent)
    }
}
