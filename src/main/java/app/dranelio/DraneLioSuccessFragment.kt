/*
 * Shows a read-only summary of a submitted request, taken from a parcelable fragment argument. It
 * fills a clinic header, the doctor's specialization, a composed address, the symptom names and a
 * comment. Rows whose source value is null or empty are then hidden. The close button calls
 * finishActivity.
 */
package app.dranelio

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.extensions.finishActivity
import app.extensions.parcelableArgument
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import me.ondoc.patient.data.models.vm.DoctorDraneLioRequestViewModel
import wu.DrawableRes
import wu.StringRes

class DraneLioSuccessFragment : ToolbarFragment() {

    /**
     * The request model is read from the fragment arguments under this key.
     */
    private val draneLioRequest by parcelableArgument<DoctorDraneLioRequestViewModel>("extra::very_important_data")

    /**
     * Clinic header views, filled from the request's clinic name, address and avatar.
     */
    private val clinicNameView: TextView by fragmentView(ResourceIds.ic_tv_clinic_name)
    private val clinicAddressView: TextView by fragmentView(ResourceIds.ic_tv_clinic_address)
    private val clinicAvatarView: ImageView by fragmentView(ResourceIds.ic_iv_avatar)

    private val doctorSpecializationTitle: TextView by fragmentView(ResourceIds.fdhcs_doctorSpecializationTitle)
    private val doctorSpecializationView: TextView by fragmentView(ResourceIds.fdhcs_doctorSpecialization)
    private val addressView: TextView by fragmentView(ResourceIds.fdhcs_address)
    private val addressTitleView: TextView by fragmentView(ResourceIds.fdhcs_addressTitle)
    private val symptomsView: TextView by fragmentView(ResourceIds.fdhcs_symptoms)
    private val symptomsTitleView: TextView by fragmentView(ResourceIds.fdhcs_symptomsTitle)
    private val commentTitleView: TextView by fragmentView(ResourceIds.fdhcs_commentTitle)
    private val commentView: TextView by fragmentView(ResourceIds.fdhcs_comment)
    private val closeButton: TextView by fragmentView(ResourceIds.fdhcs_closeButton)

    /**
     * Adds building and flat only when they are non-empty, each after a comma and a localized
     * short label. For example, address "A", building "3" and flat "12" give "A, <corpus_short> 3,
     * <flat_short> 12". With an empty flat the result is "A, <corpus_short> 3".
     */
    private fun getAddressText(): String {

        val builder = StringBuilder(draneLioRequest.address)

        if (draneLioRequest.building.isNotEmpty()) {
            builder.append(", ")
                .append(getString(StringRes.corpus_short))
                .append(" ")
                .append(draneLioRequest.building)
        }

        if (draneLioRequest.flat.isNotEmpty()) {
            builder.append(", ")
                .append(getString(StringRes.flat_short))
                .append(" ")
                .append(draneLioRequest.flat)
        }

        return builder.toString()
    }

    override val layoutId: Int get() = LayoutIds.fragment_doctor_house_call_success

    /**
     * Only hides and never shows. A non-empty value leaves the views as the layout set them. Null
     * and empty are treated the same.
     */
    private fun hideIfEmpty(value: String?, vararg views: View) {

        if (value == null || value.isEmpty()) {
            views.forEach {
                setVisible(it, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clinicNameView.text = draneLioRequest.clinicName
        clinicAddressView.text = draneLioRequest.clinicAddress
        clinicAvatarView.loadImage(draneLioRequest.clinicAvatar, DrawableRes.ic_stub_clinic_new)
        doctorSpecializationView.text = draneLioRequest.doctorSpecialization
        addressView.text = getAddressText()
        // Each symptom contributes its localized name. An empty list gives an empty string, which
        // hides the symptoms row below.
        symptomsView.text = draneLioRequest.symptoms.joinToString(", ") {
            getString(it.nameRes)
        }
        commentView.text = draneLioRequest.comment

        hideIfEmpty(draneLioRequest.comment, commentView, commentTitleView)
        hideIfEmpty(symptomsView.text.toString(),symptomsView, symptomsTitleView)
        // This check uses the raw address field, not the composed text. An empty address therefore
        // hides the row even when a building or flat is present.
        hideIfEmpty(draneLioRequest.address, addressView, addressTitleView)
        hideIfEmpty(draneLioRequest.doctorSpecialization, doctorSpecializationView, doctorSpecializationTitle)

        closeButton.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(v: View) {
        finishActivity()
    }
}
