/*
 * Binds a feed card for a recipe event, choosing title, description and background tint from the
 * feed item's view type. Each bind stores the callbacks and replaces the click listener, so a
 * recycled holder always reports the record and position it currently shows. The companion
 * inflates the card layout.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed2.FeedMedicalDataCallbacks
import app.res.ColorIds
import app.ui.ext.getColor
import app.ui.ext.getString2
import app.ui.ext.setTextOrHide
import app.viewfinder.holderView
import app.widgets.Marker
import feedres.FeedIds
import feedres.FeedLayouts
import me.ondoc.patient.data.models.vm.FeedViewModel
import strings.StringRes

class FeedRecipeViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view), Marker {

    private val iconView: ImageView by holderView(FeedIds.ifr_iv_icon)
    private val titleView: TextView by holderView(FeedIds.ifr_tv_title)
    private val descriptionView: TextView by holderView(FeedIds.ifr_tv_description)
    /**
     * Left public so that code outside the holder can reach the clickable area.
     */
    val clickView: View by holderView(FeedIds.ifr_view_click)

    private val containerView: ViewGroup by holderView(FeedIds.ifr_container)

    /**
     * Set on every bind, but the click listener uses the callbacks parameter directly rather than
     * this field.
     */
    private var listener: FeedMedicalDataCallbacks? = null

    /**
     * The click listener is set again on each call, so it captures this model's record.
     */
    fun bind(feedModel: FeedViewModel, callbacks: FeedMedicalDataCallbacks) {
        listener = callbacks
        val medicalCardRecord = feedModel.medicalCardRecord

        // Recipe feed view types: new, cancelled, starting soon
        val recipeItem = when (feedModel.viewType) {
            // Each recognised type maps to a title string, a description string and a background
            // tint colour, and they are destructured in that order below.
            1219 -> ReceptionItem(
                StringRes.new_recipe,
                StringRes.new_recipe_feed_desc,
                ColorIds.feed_bg_event_reminder
            )
            1220 -> ReceptionItem(
                StringRes.recipe_cancelled_feed,
                StringRes.recipe_cancelled_feed_desc,
                ColorIds.feed_bg_medicine_cancelled
            )
            1221 -> ReceptionItem(
                StringRes.recipe_soon_start_feed,
                StringRes.recipe_soon_start_feed_desc,
                ColorIds.feed_bg_event_reminder
            )
            else -> null
        }

        // For any other view type, the texts, tint and icon alpha are left as a previous bind set
        // them.
        if (recipeItem != null) {
            val (titleRes, descRes, backgroundTintRes) = recipeItem

            // Drawable alpha runs from 0 to 255, so 229 leaves the icon background slightly
            // translucent. The safe call skips this step when there is no background.
            iconView.background?.alpha = 229
            // The container background is used without a null check, so the layout must give it
            // one.
            containerView.background.setTint(getColor(backgroundTintRes))
            titleView.setTextOrHide(getString2(titleRes))
            descriptionView.setTextOrHide(getString2(descRes))
        }

        clickView.setOnClickListener {
            // A record with no data id passes null. adapterPosition is read when the click
            // happens, not when the card is bound.
            callbacks.onMedicalDataRemoved(medicalCardRecord?.medicalDataId, adapterPosition)
        }
    }

    companion object FeedRecipeViewHolderFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): FeedRecipeViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return FeedRecipeViewHolder(inflater.inflate(FeedLayouts.item_feed_recipe, parent, false))
        }
    }
}
