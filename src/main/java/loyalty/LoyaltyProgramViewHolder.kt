/*
 * A list row for one loyalty program, showing the clinic group's avatar, name and affiliate count,
 * plus either the member card number or a connect prompt. bind chooses between these by checking
 * whether the member status equals active. It also stores the model and listener that the row
 * click and the details click report to.
 */
package loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.getResources
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.bindView as bind
import me.ondoc.data.models.LoyaltyProgramModel
import me.ondoc.patient.data.models.getThumbUri
import loyaltyui.R
import coreui.R as CoreR

class LoyaltyProgramViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    private val clinicAvatar by bind<ImageView>(R.id.ilp_iv_avatar)
    private val clinicName by bind<TextView>(R.id.ilp_tv_clinic_title)
    private val clinicSubtitle by bind<TextView>(R.id.ilp_tv_clinic_subtitle)
    private val btnDetails by bind<TextView>(R.id.ilp_btn_details)
    private val number by bind<TextView>(R.id.ilp_tv_number)
    private val connectedText by bind<TextView>(R.id.ilp_tv_connect)
    private val numberContainer by bind<View>(R.id.ilp_container_number)
    private val newView by bind<View>(R.id.ilp_new)

    private val imageConnected by bind<ImageView>(R.id.ilp_iv_connected)
    private val imageNotConnected by bind<ImageView>(R.id.ilp_iv_not_connected)

    private val itemClickListener = View.OnClickListener { onItemClick(it) }
    private var model: LoyaltyProgramModel? = null
    private var listener: LoyaltyProgramCallbacks? = null

    init {
        root.setOnClickListener(itemClickListener)
        btnDetails.setOnClickListener { onDetailsClick(it) }
    }

    private fun onItemClick(view: View) {
        listener?.onSelected(model!!)
    }

    private fun onDetailsClick(view: View) {
        listener?.onProgramSelected(model!!)
    }

    fun bind(model: LoyaltyProgramModel, listener: LoyaltyProgramCallbacks) {
        this.listener = listener
        this.model = model

        // A missing programMember makes this comparison false, so such a program shows as not
        // connected.
        val isActive = model.programMember?.status == "active"

        // Each pair gets opposite flags: an inactive program shows the details button, the connect
        // text and the not-connected icon, while an active one shows the number, its container and
        // the connected icon.
        btnDetails.setVisible(!isActive)
        connectedText.setVisible(!isActive)
        number.setVisible(isActive)
        numberContainer.setVisible(isActive)

        imageConnected.setVisible(isActive)
        imageNotConnected.setVisible(!isActive)

        if (isActive) {
            // The placeholder is used when either the number object or its string is null.
            val no = model.programMember?.number?.number ?: "0000 0000 0000 0000"
            number.text = no
        }

        clinicAvatar.loadImage(model.clinicGroup?.image?.getThumbUri(), CoreR.drawable.ic_stub_clinic)

        if (model.clinicGroup != null) {
            clinicName.text = model.clinicGroup!!.name

            val count = model.clinicGroup!!.clinicsCount
            // The count is both the plural selector and the format argument, so a clinicsCount of
            // 3 picks the form for 3 and inserts 3.
            clinicSubtitle.text = getResources().getQuantityString(CoreR.plurals.affiliates, count, count)
        } else {
            // Cleared explicitly so that a recycled row does not keep the previous program's
            // clinic text.
            clinicName.text = ""
            clinicSubtitle.text = ""
        }

        newView.setGone()
    }

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): LoyaltyProgramViewHolder {
            val root = inflater.inflate(R.layout.item_loyalty_program, parent, false)
            return LoyaltyProgramViewHolder(root)
        }
    }
}
