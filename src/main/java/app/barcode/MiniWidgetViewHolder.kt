/*
 * Binds one GreetingWidgetViewModel into a mini widget cell. It sets the background tint, title,
 * icon, badge visibility and a click handler. Colors come either from the membership status when
 * the Emc2 flag is on, or from the config with FeedWidgetColors as fallback. A click first
 * forwards the type and its clinic, doctor and event to FeedWidgetListener, then logs an analytics
 * event keyed by the widget title.
 */
package app.barcode

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.bootstrap.AppInjector
import app.bootstrap.FeatureFlags
import androidx.core.graphics.ColorUtils
import app.res.FeedIds
import app.res.FeedLayouts
import app.ui.ext.context as context2
import app.ui.state.MembershipStatus
import app.viewfinder.holderView
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.patient.data.models.vm.GreetingWidgetViewModel
import patient.profile.resolveStatusColor

/**
 * The layout is inflated with attachToRoot false because RecyclerView attaches the item view
 * itself.
 */
class MiniWidgetViewHolder(root: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(root.context)
        .inflate(FeedLayouts.item_feed_mini_widget, root, false)
) {
    private val titleView: TextView by holderView(FeedIds.ifmw_title)
    private val imageView: ImageView by holderView(FeedIds.ifmw_image)
    val containerView: View by holderView(FeedIds.ifmw_container)
    val badgeView: View by holderView(FeedIds.ifmw_badge)

    fun bind(model: GreetingWidgetViewModel, callbacks: FeedWidgetListener?, emcMembershipStatus: MembershipStatus) {
        val item = model
        // A null type becomes faq_how_to for color, title and click handling. The icon lookup
        // below still uses the raw item.type, so a null type shows that title with no icon.
        val type = item.type ?: FeedWidgetType.faq_how_to

        // A per-type color from the JSON config takes priority. FeedWidgetColors is consulted only
        // when the config returns null.
        val homeWidgetColor = AppInjector.jsonConfig.getHomeWidgetColor(type)
            ?: FeedWidgetColors.getColor(type)

        // With Emc2 on, the tint comes from the membership status with alpha set to 80 of 255, and
        // homeWidgetColor is ignored.
        if (FeatureFlags.isEmc2()) {
            val statusColor = resolveStatusColor(emcMembershipStatus, context2)
            val colorWithAlpha = ColorUtils.setAlphaComponent(statusColor, 80)
            containerView.background.setTint(colorWithAlpha)
        } else {
            // Color.parseColor throws IllegalArgumentException on a malformed string, so config
            // colors must be valid hex color strings.
            containerView.background.setTint(Color.parseColor(homeWidgetColor))
        }
        titleView.text = FeedWidgetTitles.getTitle(type, context2)
        getIcon(item.type)?.also { imageView.setImageResource(it) }

        // A new listener replaces the previous one on each bind, so a recycled view always reports
        // its current item.
        itemView.setOnClickListener { view ->
            onWidgetClick(callbacks, type, item, this, view)
        }

        badgeView.visibility = if (item.isShowBadge) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * If callbacks is null, the analytics event is still logged.
         */
        private fun onWidgetClick(callbacks: FeedWidgetListener?, type: FeedWidgetType, item: GreetingWidgetViewModel, holder: MiniWidgetViewHolder, view: View) {
            callbacks?.onWidgetClick(type, item.clinic, item.doctor, item.event)
            Analytics.logEvent("Main screen services widget click", mapOf("service name" to FeedWidgetTitles.getTitle(type, holder.context2).toString()))
        }
    }
}
