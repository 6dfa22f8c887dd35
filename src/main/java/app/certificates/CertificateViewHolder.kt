/*
 * Binds one certificate model into a card row with a title, an optional description, an image with
 * rounded top corners, a preview label and a price action label. Clicks on the row report the id
 * from the latest bind to the callbacks given at that bind. The image load needs the view's width
 * and height, so it is deferred to the first layout pass when the view has not been measured yet.
 * Preview text is chosen from the model's preview type.
 */
package app.certificates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getDimensionPixelSize
import app.res.DrawableIds
import app.resources.DimenIds
import app.resources.StringRes
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.ui.ext.getContext2
import app.ui.ext.setBoldFont
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.image.loadRoundedImage
import app.viewfinder.holderView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType
import androidx.core.view.ViewCompat
import me.ondoc.data.models.emc.CertificateModel
import me.ondoc.patient.data.models.getOriginalUri

class CertificateViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    private val title: TextView by holderView(IdRes.ica_tv_title)
    private val description: TextView by holderView(IdRes.ica_tv_description)
    private val image: ImageView by holderView(IdRes.ica_iv_image)
    val type: TextView by holderView(IdRes.ica_tv_type)
    val action: TextView by holderView(IdRes.ica_tv_action)

    /**
     * Stays -1 until the first bind; until then callbacks is null, so clicks do nothing.
     */
    private var certificateId: Long = -1
    private var callbacks: CertificateCallbacks? = null

    /**
     * A single listener serves every bind, because it reads certificateId and callbacks when the
     * click happens rather than capturing them.
     */
    private val clickListener = View.OnClickListener {
        callbacks?.onSelected(certificateId)
    }

    init {
        root.setOnClickListener(clickListener)
        type.setBoldFont()
        action.setBoldFont()
    }

    fun bind(model: CertificateModel, callbacks: CertificateCallbacks) {
        this.certificateId = model.id
        this.callbacks = callbacks
        title.text = model.name
        // Comparing with true treats a null flag as disabled. The text is only assigned when the
        // description is shown.
        description.setVisible(model.shortDescriptionEnabled == true)
        if (model.shortDescriptionEnabled == true) {
            description.text = model.shortDescription
        }
        val imageView = image
        // Load immediately once laid out, otherwise wait for the first layout to know the size
        if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
            // The current width and height are passed as the target size, so this branch runs only
            // when layout has already set them.
            image.loadRoundedImage(model.image?.getOriginalUri(), DrawableIds.ic_feed_news, getContext2().getDimensionPixelSize(DimenIds.margin_default), image.width to image.height, CornerType.TOP)
        } else {
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so the image is loaded once per
                    // registration.
                    v.removeOnLayoutChangeListener(this)
                    image.loadRoundedImage(model.image?.getOriginalUri(), DrawableIds.ic_feed_news, getContext2().getDimensionPixelSize(DimenIds.margin_default), image.width to image.height, CornerType.TOP)
                }
            })
        }
        type.text = getPreviewText(model)
        // The label is formatted with the price but then hidden on every bind.
        action.text = getContext2().getString(StringRes.get_certificate, model.price)
        action.setGone()
    }

    /**
     * Maps the preview type to a label, and any other type gives an empty string. For example,
     * "sale" with previewValue 20 formats the sale string with 20 and appends " %". "bonus_points"
     * with a null value formats with 0.
     */
    fun getPreviewText(model: CertificateModel): String {
        return when(model.previewType) {
            "campaign" -> {
                getContext2().getString(StringRes.campaign)
            }
            "sale" -> {
                getContext2().getString(StringRes.sale, model.previewValue) + " %"
            }
            "bonus_points" -> {
                getContext2().getString(StringRes.loyalty_percent_pay, model.previewValue ?: 0)
            }
            else -> ""
        }
    }

    /**
     * Inflates with attachToRoot false, leaving attachment to the RecyclerView.
     */
    companion object CertificateViewHolderFactory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CertificateViewHolder =
                CertificateViewHolder(inflater.inflate(LayoutRes.item_emc_certificate, parent, false))
    }
}
