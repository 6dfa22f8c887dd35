/*
 * Binds an info card with fixed texts whose click opens the doctor of the bound model. The click
 * handler reads the model stored by bind, so before any bind it does nothing.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.StringRes
import app.feed2.DoctorCallbacks
import app.res.ColorIds
import app.res.DrawableIds
import app.res.FeedLayouts
import app.ui.ext.getString2
import me.ondoc.patient.data.models.vm.FeedViewModel

/**
 * Card asking the user to share their garnezo with a doctor. The texts are fixed, and only the
 * employee shown comes from the model.
 */
class DoctorAccessViewHolder private constructor(root: View) : BaseInfoViewHolder(root) {

    private var model: FeedViewModel? = null
    private var callbacks: DoctorCallbacks? = null

    private val clickListener = View.OnClickListener { onDoctorClick(it) }

    init {
        itemView.setOnClickListener(clickListener)
    }

    private fun onDoctorClick(view: View) {
        // No callback fires when there is no model or no doctor. An id of -1 is ignored as well.
        val doctorId = model?.doctor?.id ?: return

        if (doctorId != -1L) {
            callbacks?.openDoctor(doctorId = doctorId)
        }
    }

    override val backgroundRes: Int
        get() = ColorIds.feed_bg_review

    fun bind(model: FeedViewModel, callbacks: DoctorCallbacks) {
        this.model = model
        this.callbacks = callbacks
        setImage(DrawableIds.ic_feed_access_garnezo, -1)
        imageView.background = null
        setTitle(getString2(StringRes.share_access_to_doctor))
        setDescription(getString2(StringRes.share_garnezo_to_doctor))
        // Only the doctor is shown as employee, and the clinic slot stays empty.
        setEmployee(model.doctorFullModel, null)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): DoctorAccessViewHolder {
            return DoctorAccessViewHolder(root = inflater.inflate(FeedLayouts.item_feed_info, parent, false))
        }
    }
}
