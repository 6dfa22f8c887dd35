/*
 * Base holder for info-style feed rows, offering setters that each fill and show or hide one part
 * of a shared layout. setEmployee() swaps in at most one mini doctor or clinic card inside the
 * employee container and adjusts the container's bottom padding to match. Subclasses choose the
 * tint through backgroundRes and call the setters from their own bind methods.
 */
package feed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.clinic.ui.MiniClinicViewHolder
import app.dimens.DimenIds
import app.extensions.getLayoutInflater
import app.feed.ids.FeedIds
import app.res.ColorIds
import app.ui.ext.getColor
import app.ui.ext.getContext2 as getContext
import app.ui.ext.setBottomPaddingRes
import app.ui.ext.setPaddingBottom
import app.ui.ext.setVisible
import app.view.childrenSequence
import app.viewfinder.holderView
import app.widgets.Marker
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import ui.doctor.MiniDoctorViewHolder

abstract class BaseInfoViewHolder(root: View) : RecyclerView.ViewHolder(root), Marker {

    open val backgroundRes: Int = ColorIds.feed_bg_base

    val imageView by holderView<ImageView>(FeedIds.ifi_iv_icon)

    val titleLabel by holderView<TextView>(FeedIds.ifi_tv_title)

    val descriptionLabel by holderView<TextView>(FeedIds.ifi_tv_description)

    val employeeContainer by holderView<FrameLayout>(FeedIds.ifi_container_employee)

    val containerView by holderView<ViewGroup>(FeedIds.ifi_container)

    val badgeView by holderView<ImageView>(FeedIds.ifi_badge)

    init {
        // Default bottom padding for a row without an employee card; setEmployee() removes it or
        // restores it.
        containerView.setBottomPaddingRes(DimenIds.margin_default)
    }

    /**
     * A null or -1 skips that resource, so the view keeps whatever image or background it had
     * before.
     */
    fun setImage(@DrawableRes image: Int?, @DrawableRes background: Int? = null) {
        if (image != null && image != -1) imageView.setImageResource(image)
        if (background != null && background != -1) imageView.setBackgroundResource(background)
    }

    fun setTitle(title: CharSequence?) {
        // Hidden for both null and empty text, so an empty string takes no space in the row.
        titleLabel.setVisible(title.isNullOrEmpty() == false)
        titleLabel.text = title
    }

    fun setDescription(description: String?) {
        descriptionLabel.setVisible(description.isNullOrEmpty() == false)
        descriptionLabel.text = description
    }

    /**
     * When both are given only the doctor card is shown, because the clinic branch runs only when
     * the doctor is null.
     */
    fun setEmployee(doctor: DoctorModel?, clinic: ClinicModel?) {
        if(doctor != null || clinic != null) {
            // The employee card closes off the row, so the default bottom padding is dropped while
            // it is shown.
            containerView.setPaddingBottom(0)
        } else {
            containerView.setBottomPaddingRes(DimenIds.margin_default)
        }
        // Clears any card from an earlier bind before a new one is added.
        employeeContainer.removeAllViews()
        if (doctor != null) {
            val doctorModel = MiniDoctorViewModel(doctor)

            // The container is tinted only when an employee card is shown; otherwise its tint is
            // left as it was.
            containerView.background.setTint(getColor(backgroundRes))

            var holder: MiniDoctorViewHolder? = null

            employeeContainer.childrenSequence().forEach {
                if (it.tag is MiniDoctorViewHolder)
                    holder = it.tag as MiniDoctorViewHolder
            }

            if (holder == null) {
                holder = MiniDoctorViewHolder.create(getContext().getLayoutInflater(), employeeContainer)
                    .also {
                        // The holder is stored as its view's tag so it can be found again by
                        // scanning the container's children.
                        it.itemView.tag = it
                        employeeContainer.addView(it.itemView)
                    }
            }
            holder!!.bind(doctorModel, null, false)
        } else if (clinic != null) {
            val clinicModel = MiniClinicViewModel(clinic)

            containerView.background.setTint(getColor(backgroundRes))

            var holder: MiniClinicViewHolder? = null

            employeeContainer.childrenSequence().forEach {
                if (it.tag is MiniClinicViewHolder)
                    holder = it.tag as MiniClinicViewHolder
            }

            if (holder == null) {
                holder = MiniClinicViewHolder.create(getContext().getLayoutInflater(), employeeContainer)
                    .also {
                        it.itemView.tag = it
                        employeeContainer.addView(it.itemView)
                    }
            }
            holder!!.bind(clinicModel, null, false)
        }
        // The container is shown only when a doctor or clinic card was added above.
        employeeContainer.setVisible(doctor != null || clinic != null)
    }
}
