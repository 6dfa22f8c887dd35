/*
 * Shows a fixed feed card about a bonus with a more-info button, built from the empty-feed layout
 * by the companion inflate. init attaches the button listener and sets a medium font on the title
 * and description once per holder, so rebinding does not repeat that work. bind stores the
 * MoreInfoCallbacks and fills the icon, background and texts from fixed resources. Taps reach the
 * stored callback and do nothing before the first bind.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.viewfinder.bindView
import app.ui.ext.getString2
import app.ui.ext.setMediumFont
import feedbase.FeedIds
import feeditems.ItemLayoutRes
import feeditems.ToolbarResourceIds
import strings.StringRes

class EmptyFeedViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): EmptyFeedViewHolder {
            val view = inflater.inflate(ItemLayoutRes.item_feed_empty, parent, false)
            return EmptyFeedViewHolder(view)
        }
    }

    private var callbacks: MoreInfoCallbacks? = null

    private val imageView: ImageView by bindView(FeedIds.ife_iv_icon)

    private val titleLabel: TextView by bindView(FeedIds.ife_tv_title)

    private val descriptionLabel: TextView by bindView(ToolbarResourceIds.ife_tv_description)

    private val actionView: AppCompatButton by bindView(FeedIds.ife_btn_action)

    /**
     * This must stay above init so it is initialized when init attaches it, because initializers
     * and init blocks run in source order.
     */
    private val actionClickListener = View.OnClickListener {
        onActionClick(it)
    }

    init {
        actionView.setOnClickListener(actionClickListener)
        titleLabel.setMediumFont()
        descriptionLabel.setMediumFont()
    }

    fun onActionClick(view: View) {
        callbacks?.onMoreInfo()
    }

    fun bind(callbacks: MoreInfoCallbacks) {
        this.callbacks = callbacks

        // Both image and background are real resources here, so neither -1 skip in showIcon
        // applies.
        showIcon(
            image = DrawableIds.ic_credit_card,
            background = DrawableIds.bg_feed_bonus
        )
        showTitle(getString2(StringRes.clinic_feed_bonus_title))
        showDescription(getString2(StringRes.clinic_feed_bonus_description))
        showActionText(getString2(StringRes.more_info))
    }

    private fun showDescription(description: String) {
        descriptionLabel.text = description
    }

    private fun showActionText(name: String) {
        actionView.text = name
    }

    // -1 leaves the corresponding resource untouched
    private fun showIcon(image: Int, background: Int) {
        if (image != -1) {
            imageView.setImageResource(image)
        }

        if (background != -1) {
            imageView.setBackgroundResource(background)
        }
    }

    private fun showTitle(title: String) {
        titleLabel.text = title
    }
}
