/*
 * Base RecyclerView holder for one feed card: subclasses supply the title, description, image URL,
 * icon and open action, and bind() pushes them into shared views. bind() must run before model or
 * callbacks are read, because model is lateinit and callbacks stays null until then. Title and
 * description are cut to fixed lengths, an image URL hides the icon, and a click anywhere on the
 * card calls onOpenRequested().
 */
package feed

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.feed.ids.FeedIds
import app.res.ColorIds
import app.res.DrawableIds
import kotlin.text.trim
import app.ui.ext.getColor
import app.ui.image.loadImageWithCorners
import app.viewfinder.holderView
import app.widgets.Marker
import me.ondoc.patient.data.models.vm.FeedViewModel

abstract class BaseFeedViewHolder<Callbacks>(root: View) : RecyclerView.ViewHolder(root), Marker {

    companion object

    val titleView by holderView<TextView>(FeedIds.ifn_tv_title)

    val descriptionView by holderView<TextView>(FeedIds.ifn_tv_description)

    val iconView by holderView<ImageView>(FeedIds.ifn_iv_icon)

    val imageView by holderView<ImageView>(FeedIds.ifn_image)

    private val badgeView by holderView<View>(FeedIds.ifn_badge)

    /**
     * Set only by bind(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var model: FeedViewModel

    private val containerView by holderView<ViewGroup>(FeedIds.ifn_background)

    val imageOverlayView by holderView<View>(FeedIds.ifn_img_overlay)

    /**
     * Only bind() can assign it, so subclasses read it but cannot replace it.
     */
    var callbacks: Callbacks? = null
        private set

    /**
     * Subclasses override this color to tint both the card container and the image overlay in
     * bind().
     */
    open val backgroundRes: Int = ColorIds.feed_bg_base

    abstract val iconResId: Int?

    abstract val imageUrl: String?

    abstract val title: String?

    abstract val description: String?

    abstract fun onOpenRequested()

    @CallSuper
    open fun bind(model: FeedViewModel, callbacks: Callbacks) {
        this.model = model
        this.callbacks = callbacks

        // The badge shows only when isRead is exactly false, so a null isRead hides it.
        badgeView.isVisible = model.isRead == false

        // the description is read once before the texts are bound
        description

        titleView.text = title?.let {
            // At 85 characters or more the title keeps its first 85 and gains an ellipsis, so a
            // 100-character title becomes 86 characters long.
            if (it.length >= 85) it.substring(0, 85) + "\u2026" else it
        }
        descriptionView.text = description?.let {
            var text: CharSequence = Html.fromHtml(it).trim()
            if (text.length >= 205) {
                // The toString() call drops HTML styling from cut text only; a 300-character text
                // becomes its first 205 characters plus an ellipsis, while shorter text keeps its
                // spans.
                text = text.subSequence(0, 205).toString() + "\u2026"
            }
            text
        }

        descriptionView.isVisible = description != null

        imageUrl?.let {
            imageView.visibility = View.VISIBLE
            imageView.loadImageWithCorners(it, fallbackImageResId = DrawableIds.ic_feed_placeholder)
        } ?: run { imageView.visibility = View.GONE }

        // The icon is the fallback visual, shown only when no image URL is given.
        iconView.isVisible = imageUrl == null

        // The icon resource is applied even when the icon is hidden; a null leaves whatever image
        // the view already had.
        iconResId?.let {
            iconView.setImageResource(it)
        }

        itemView.setOnClickListener { onOpenRequested() }

        containerView.background.setTint(getColor(backgroundRes))
        imageOverlayView.background.setTint(getColor(backgroundRes))
    }
}
