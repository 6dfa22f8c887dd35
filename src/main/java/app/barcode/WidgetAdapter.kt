/*
 * Adapter for the row of mini feed widgets. It creates one MiniWidgetViewHolder per item and binds
 * each with the shared listener and membership status.
 */
package app.barcode

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.MembershipStatus
import app.widgets.BaseListAdapter2
import me.ondoc.patient.data.models.vm.GreetingWidgetViewModel

class WidgetAdapter(
    context: Context,
    val callbacks: FeedWidgetListener?,
    val emcMembershipStatus: MembershipStatus
) : BaseListAdapter2<GreetingWidgetViewModel>(context) {

    override val itemIdProvider: (GreetingWidgetViewModel) -> Long
        get() = WidgetTypeIdSelector

    /**
     * The item id is the hash of the widget type. Two items of the same type share an id, and a
     * null type yields 0.
     */
    object WidgetTypeIdSelector : (GreetingWidgetViewModel) -> Long {
        override fun invoke(model: GreetingWidgetViewModel): Long {
            return model.type.hashCode().toLong()
        }
    }

    /**
     * The cast throws ClassCastException if any other holder type is bound. onCreateViewHolder
     * creates only this one type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MiniWidgetViewHolder
        holder.bind(getItem(position), callbacks, emcMembershipStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MiniWidgetViewHolder(parent)
    }
}
