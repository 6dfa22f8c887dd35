/*
 * Shows a feed card asking the user to review a clinic or a doctor, built on the shared info card
 * layout. bind stores the model and callbacks, and a single click listener, set once in init,
 * reads them when tapped. A tap opens the doctor together with the clinic when the review names a
 * doctor; otherwise it books the clinic.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed2.FeedClinicDoctorCallbacks
import app.res.ColorIds
import app.res.DrawableIds
import app.ui.ext.getString2
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import feedres.FeedLayouts
import me.ondoc.patient.data.models.vm.FeedViewModel
import strings.StringRes

class FeedReviewViewHolder private constructor(view: View) : BaseInfoViewHolder(view) {

    private var model: FeedViewModel? = null

    private var callbacks: FeedClinicDoctorCallbacks? = null

    override val backgroundRes: Int
        get() = ColorIds.feed_bg_review

    /**
     * Reads the stored model when the tap happens, so this one listener serves every bind. Any id
     * that is missing is sent as -1.
     */
    private val clickListener = View.OnClickListener {
        if (model?.review?.doctor != null) {
            callbacks?.onDoctorClinicClick(
                model?.review?.doctor?.id ?: -1, (model?.review?.clinic?.id) ?: -1
            )
        } else {
            callbacks?.onClinicBook((model?.review?.clinic?.id) ?: -1)
        }
    }

    /**
     * This runs once per holder, so the listener and fonts are not set again when the holder is
     * rebound.
     */
    init {
        itemView.setOnClickListener(clickListener)

        titleLabel.setMediumFont()
        descriptionLabel.setBoldFont()
    }

    fun bind(model: FeedViewModel , callbacks:FeedClinicDoctorCallbacks){
        this.model = model
        this.callbacks = callbacks

        imageView.setImageResource(DrawableIds.ic_star)
        // The star icon is shown without the image view's background.
        imageView.background  = null

        // Only an exact "clinic" type gets the clinic title. Any other type, including a null
        // review, gets the doctor title.
        if(model.review?.type=="clinic"){
            setTitle(getString2(StringRes.feed_review_clinic))
        }else{
            setTitle(getString2(StringRes.feed_review_doctor))

        }
        setDescription(getString2(StringRes.feed_review_description))

        setEmployee(model.review?.doctor,model.review?.clinic)
    }

    companion object FeedReviewViewHolderFactory {
        /**
         * Reuses the generic info layout rather than a layout made for reviews.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): FeedReviewViewHolder {
            return FeedReviewViewHolder(
                inflater.inflate(
                    FeedLayouts.item_feed_info,
                    parent,
                    false
                )
            )
        }
    }


}
