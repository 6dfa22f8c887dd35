/*
 * Maps each feed widget item to one of seven view holders by its FeedWidgetType and fills that
 * holder from the item's payload. getItemViewType turns the type into an int code from 1 to 7,
 * onCreateViewHolder turns the code into a holder, and onBindViewHolder picks the bind call by the
 * holder's class. The codes in those two methods must stay in step. The payload is cast to
 * FeedWidgetModel for every holder except DrabeBexViewHolder (code 4, type opinion_event), which
 * gets a DrabeBexViewModel. The callbacks holder and membership status given at construction are
 * passed into the binds.
 */
package app.feed.widgets

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getDimensionPixelSize
import app.res.ElevationDimens
import app.ui.appointments.DrabeBexViewHolder
import app.ui.ext.context
import app.ui.state.MembershipStatus
import app.widgets.BaseListAdapter2
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.patient.data.models.vm.ActualWidgetItem
import me.ondoc.patient.data.models.vm.DrabeBexViewModel

class ActualWidgetAdapter(
    context: Context,
    private val callbacks: FeedWidgetCallbacksHolder,
    private val emcMembershipStatus: MembershipStatus
) : BaseListAdapter2<ActualWidgetItem<*>>(context) {

    /**
     * Each item's id is its hashCode widened to Long, so two items with equal hash codes get the
     * same id; BaseListAdapter2 reads this through itemIdProvider.
     */
    private val itemIdFunction: Function1<ActualWidgetItem<*>, Long> = { it.hashCode().toLong() }

    /**
     * Any type not listed falls to code 1, the generic card; last_clinic and last_doctor share
     * code 2.
     */
    override fun getItemViewType(position: Int): Int {
        val type = getItem(position).type
        return when (type) {
            FeedWidgetType.last_clinic, FeedWidgetType.last_doctor -> 2
            FeedWidgetType.appointment__deferred_payment_failed -> 3
            FeedWidgetType.opinion_event -> 4
            FeedWidgetType.news -> 5
            FeedWidgetType.campaign -> 6
            FeedWidgetType.story -> 7
            else -> 1
        }
    }

    override val itemIdProvider: Function1<ActualWidgetItem<*>, Long>
        get() = itemIdFunction

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position).item
        // Only DrabeBexViewHolder receives this size.
        val itemWidth = holder.context.getDimensionPixelSize(ElevationDimens.actual_widget_item_height)

        // Each branch casts the payload to the model its holder expects, so an item whose payload
        // does not match its type's holder throws ClassCastException here.
        when (holder) {
            is ActualWidgetViewHolder ->
                holder.bind(
                    item as FeedWidgetModel,
                    callbacks,
                    emcMembershipStatus
                )
            is DoctorWidgetHolder ->
                holder.bind(item as FeedWidgetModel, callbacks)
            is SingleButtonViewHolder ->
                holder.bind(item as FeedWidgetModel, callbacks)
            is DrabeBexViewHolder ->
                holder.bind(item as DrabeBexViewModel, callbacks, itemWidth)
            is NewsWidgetHolder ->
                holder.bind(item as FeedWidgetModel, callbacks)
            is CampaignWidgetHolder ->
                holder.bind(item as FeedWidgetModel, callbacks)
            is StoryWidgetHolder ->
                holder.bind(item as FeedWidgetModel, callbacks)
        }
    }

    /**
     * These codes mirror getItemViewType, so a new widget type needs a matching code in both
     * methods.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ActualWidgetViewHolder.factory(parent)
            2 -> DoctorWidgetHolder.create(parent)
            3 -> SingleButtonViewHolder(inflater, parent)
            4 -> DrabeBexViewHolder.create(inflater, parent)
            5 -> NewsWidgetHolder.create(inflater, parent)
            6 -> CampaignWidgetHolder.create(inflater, parent)
            7 -> StoryWidgetHolder.create(inflater, parent)
            else -> null!!
        }
    }

    companion object

}
