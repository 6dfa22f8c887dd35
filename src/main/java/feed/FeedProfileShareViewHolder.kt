/*
 * Shows a feed card offering access to another user's profile, with a fixed icon and title and a
 * small card for the shared profile. A tap reports the item's survey id to
 * FeedProfileShareCallbacks. bind stores the model and callbacks that the click listener set up in
 * init reads later.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.datetime.DateTimeHelper
import app.datetime.formatDotDate
import app.extensions.getLayoutInflater
import app.feed2.FeedProfileShareCallbacks
import app.ui.image.loadImage
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.vm.FeedViewModel
import uikit.R
import app.extensions.getColor
import app.ui.ext.getColor
import app.ui.ext.getContext2
import app.ui.ext.getString2
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.ui.ext.setVisible

class FeedProfileShareViewHolder(root: View) : BaseInfoViewHolder(root) {

    override val backgroundRes: Int
        get() = R.color.feed_bg_base

    private var model: FeedViewModel? = null
    private var callbacks: FeedProfileShareCallbacks? = null

    /**
     * Reads the model and callbacks when the tap happens, so a rebound holder reports its current
     * item. The tap is ignored until bind has run, and -1 is sent when there is no survey.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener {
        val callbacks = callbacks ?: return@OnClickListener
        val surveyId = model?.survey?.id ?: -1L
        callbacks.onProfileShareClick(surveyId)
    }

    init {
        itemView.setOnClickListener(clickListener)

        titleLabel.setMediumFont()
        descriptionLabel.setBoldFont()
    }

    /**
     * Hides the container when there is no profile. The container is cleared before inflating, so
     * rebinding a reused holder doesn't stack cards. The name is built surname first, with an
     * empty patronymic when it is missing, and the specialization field shows the birth date in
     * dot format.
     */
    private fun bindDoctor(item: PatientModel?) {
        employeeContainer.setVisible(item != null)
        if (item == null) {
            return
        }

        employeeContainer.removeAllViews()

        val view = getContext2().getLayoutInflater().inflate(doctorui.R.layout.item_doctor_mini, employeeContainer, false)
        val tvName = view.findViewById<TextView>(doctorui.R.id.id_tv_doctor_name)
        tvName.text = "${item.surname} ${item.name} ${item.patronymic ?: ""}"
        val tvSpecialization = view.findViewById<TextView>(doctorui.R.id.id_tv_doctor_specialization)
        tvSpecialization.text = DateTimeHelper.instance.parseIsoDate(item.birthday)?.formatDotDate()
        val ivAvatar = view.findViewById<ImageView>(doctorui.R.id.id_iv_avatar)
        ivAvatar.loadImage(item.photo?.getThumbUri(), R.drawable.ic_stub_avatar_man)

        employeeContainer.addView(view)
    }

    /**
     * Employee and description are cleared every time because holders are reused. The badge shows
     * only when isRead is exactly false, so a null isRead hides it.
     */
    fun bind(model: FeedViewModel, callbacks: FeedProfileShareCallbacks) {
        containerView.background.setTint(getColor(backgroundRes))
        this.model = model
        this.callbacks = callbacks
        setImage(R.drawable.ic_family_share_profile, -1)
        imageView.background = null
        setTitle(getString2(core.R.string.user_offers_access_to_profile))
        setEmployee(null, null)
        setDescription(null)
        badgeView.setVisible(model.isRead == false)

        bindDoctor(model.profileRelation?.profile)
    }

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): FeedProfileShareViewHolder {
            return FeedProfileShareViewHolder(inflater.inflate(feedui.R.layout.item_feed_info, parent, false))
        }
    }
}
