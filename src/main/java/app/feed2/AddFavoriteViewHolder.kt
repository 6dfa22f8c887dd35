/*
 * Shows a fixed feed placeholder that asks the user to add a clinic to favorites and has one
 * action button. The companion inflate builds the holder from the clinic placeholder layout
 * without attaching it to the parent, and leaves attaching to RecyclerView. init has already wired
 * the button to onActionClick, and bind stores the callback and fills the icon, title, description
 * and button text from fixed resources. A tap before the first bind does nothing because the
 * callback is still null.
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
import feedbase.FeedIds
import feeditems.ItemLayoutRes
import feeditems.ToolbarResourceIds
import strings.StringRes

class AddFavoriteViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AddFavoriteViewHolder {
            val view = inflater.inflate(ItemLayoutRes.item_clinic_feed_placeholder, parent, false)
            return AddFavoriteViewHolder(view)
        }
    }

    private var callbacks: AddFavoriteCallbacks? = null

    private val imageView: ImageView by bindView(FeedIds.ife_iv_icon)

    private val titleLabel: TextView by bindView(FeedIds.ife_tv_title)

    private val descriptionLabel: TextView by bindView(ToolbarResourceIds.ife_tv_description)

    val actionView: AppCompatButton by bindView(FeedIds.ife_btn_action)

    /**
     * This is declared above init so it is already set when init attaches it, because property
     * initializers and init blocks run in source order.
     */
    private val actionClickListener = View.OnClickListener {
        onActionClick(it)
    }

    init {
        actionView.setOnClickListener(actionClickListener)
    }

    fun onActionClick(view: View) {
        callbacks?.onAddToFavorite()
    }

    /**
     * This can run again when the holder is reused, and the newest callbacks replace the old ones
     * for later taps.
     */
    fun bind(callbacks: AddFavoriteCallbacks) {
        this.callbacks = callbacks

        // A background of -1 skips setBackgroundResource and keeps the icon background that the
        // layout defines.
        showIcon(
            image = DrawableIds.ph_clinic_favorite,
            background = -1
        )
        showTitle(getString2(StringRes.adding_clinic_to_fav))
        showDescription(getString2(StringRes.adding_clinic_to_fav_desc))
        showActionText(getString2(StringRes.add_clinic))
    }

    fun showActionText(name: String) {
        actionView.text = name
    }

    // -1 leaves the corresponding resource untouched
    fun showIcon(image: Int, background: Int) {
        if (image != -1) {
            imageView.setImageResource(image)
        }

        if (background != -1) {
            imageView.setBackgroundResource(background)
        }
    }

    private fun showDescription(description: String) {
        descriptionLabel.text = description
    }

    private fun showTitle(title: String) {
        titleLabel.text = title
    }
}
