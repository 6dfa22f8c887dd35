/*
 * Binds one coupon into a list row: the certificate name, an optional short description, a rounded
 * image cropped from the top, a status or expiry line and the coupon code, each coloured by the
 * status string. Views are looked up by id on every access rather than cached. The holder keeps
 * the last bound coupon id and listener. The row click, wired once in init, therefore reports
 * whichever coupon was bound most recently, and it does nothing until bind has run.
 */
package app.certificates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateTimeHelper
import app.extensions.getDimensionPixelSize
import app.imagecrop.CropTransform
import app.res.ColorIds
import app.res.DrawableIds
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.sharedres.DimenIds
import app.sharedres.StringRes
import app.ui.ext.getColor
import app.ui.ext.setBoldFont
import app.ui.ext.setVisible
import app.ui.image.loadRoundedImage
import me.ondoc.data.models.emc.CouponModel
import me.ondoc.patient.data.models.getOriginalUri

class CouponViewHolder private constructor(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Id of the most recently bound coupon; it stays -1 until the first bind.
     */
    var couponId : Long = -1L
    /**
     * Null until bind, so a row click before the first bind has no effect.
     */
    var callbacks: CertificatesListener? = null

    private val title: TextView get() = itemView.findViewById(IdRes.ic_tv_title)
    private val description: TextView get() = itemView.findViewById(IdRes.ic_tv_description)
    private val image: ImageView get() = itemView.findViewById(IdRes.ic_iv_image)

    val status: TextView get() = itemView.findViewById(IdRes.ic_tv_status)
    val code: TextView get() = itemView.findViewById(IdRes.ic_tv_code)

    val orderButton: TextView get() = itemView.findViewById(IdRes.ic_btn_order)

    /**
     * Created once per holder, it reads the mutable fields at click time, so a recycled row
     * reports its current coupon.
     */
    val clickListener = View.OnClickListener { view ->

        callbacks?.onSelected(couponId = couponId)
    }

    /**
     * Runs once per holder, and bind never resets the bold fonts set here.
     */
    init {

        itemView.setOnClickListener(clickListener)

        status.setBoldFont()
        code.setBoldFont()
    }

    fun bind(coupon: CouponModel, callbacks: CertificatesListener) {

        this.couponId = coupon.id
        this.callbacks = callbacks

        title.text = coupon.certificate?.name
        // The description shows only when shortDescriptionEnabled is exactly true; a null
        // certificate or flag hides it, and any old text stays in the hidden view.
        description.setVisible(isVisible = coupon.certificate?.shortDescriptionEnabled == true)
        if (coupon.certificate?.shortDescriptionEnabled == true) {
            description.text = coupon.certificate?.shortDescription
        }

        // The image is sized to the view, so loading waits until the view has been laid out.
        if(ViewCompat.isLaidOut(image) && !image.isLayoutRequested ) {
            image.loadRoundedImage(coupon.certificate?.image?.getOriginalUri(), DrawableIds.image_stub, itemView.context.getDimensionPixelSize(DimenIds.margin_default), image.width to image.height, cropPosition = CropTransform.Position.TOP )
        }
        else {
            // The listener removes itself on its first call, so the image loads once, with the
            // size from that layout pass.
            image.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    image.loadRoundedImage(coupon.certificate?.image?.getOriginalUri(), DrawableIds.image_stub, itemView.context.getDimensionPixelSize(DimenIds.margin_default), image.width to image.height, cropPosition = CropTransform.Position.TOP )
                }
            })
        }

        status.text = buildExpiryText(coupon)
        status.setTextColor(statusColor(coupon.status))

        code.text = coupon.code
        // Used and cancelled codes use the secondary text colour; any other status, null included,
        // shows green.
        val colorId = if (coupon.status == "used" || coupon.status == "cancelled") ColorIds.text_secondary else ColorIds.default_green
        code.setTextColor(getColor(colorId))

        orderButton.setVisible(isVisible = true)
        orderButton.setOnClickListener { callbacks.onRetry() }
    }

    /**
     * "used" and "cancelled" get fixed labels. Any other status is treated as active: expiresAt is
     * parsed as an ISO date-time, formatted with dots and inserted into the "to" string.
     */
    private fun buildExpiryText(item: CouponModel): String =
        when (item.status) {
            "used" -> {
                itemView.context.getString(StringRes.coupon_used)
            }
            "cancelled" -> {
                itemView.context.getString(StringRes.coupon_canceled)
            }
            else -> {

                val date = DateTimeHelper.instance.parseIsoDateTime(item.expiresAt)
                itemView.context.getString(StringRes.to, DateTimeHelper.instance.formatDotDate(date))
            }
        }

    /**
     * Red for used or cancelled; any other value, null included, gives green.
     */
    private fun statusColor(status: String?): Int =
        when(status) {
            "used" -> ContextCompat.getColor(itemView.context, ColorIds.default_red)
            "cancelled" -> ContextCompat.getColor(itemView.context, ColorIds.default_red)
            else -> ContextCompat.getColor(itemView.context, ColorIds.default_green)
        }


    companion object Factory {

        /**
         * This is the only way to build a holder, since the constructor is private. The row is
         * inflated without attaching so the RecyclerView can add it itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder =
            CouponViewHolder(
                itemView = inflater.inflate(LayoutRes.item_coupon, parent, false)
            )
    }
}
