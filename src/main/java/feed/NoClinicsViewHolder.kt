/*
 * Placeholder row shown when the user has no clinics, with an add button and a "how to add" link.
 * Click listeners are set once and report to callbacks supplied later through setCallbacks(),
 * which also shows or hides the extra texts by a feature flag.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.FeatureFlags
import app.doctorsearch.di2.LayoutIds
import app.doctorsearch.di2.ResourceIds
import app.feed2.AddClinicCallbacks
import app.ui.ext.setVisible
import app.viewfinder.holderView

class NoClinicsViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): NoClinicsViewHolder {
            // Inflated without attaching, because RecyclerView adds the row to the parent itself.
            val view = inflater.inflate(LayoutIds.item_doctor_search_no_clinics, parent, false)
            return NoClinicsViewHolder(view)
        }
    }

    private val addClinicTitleView by holderView<AppCompatTextView>(ResourceIds.idsnc_tv_add_clinic_title)

    private val addClinicDescView by holderView<AppCompatTextView>(ResourceIds.idsnc_tv_add_clinic_desc)

    private val findButton by holderView<Button>(ResourceIds.idsnc_btn_add)

    private val howToAddButton by holderView<AppCompatTextView>(ResourceIds.idsnc_btn_how_to)

    private var callbacks: AddClinicCallbacks? = null

    init {
        // Listeners read callbacks when clicked, so a click before setCallbacks() does nothing.
        findButton.setOnClickListener { callbacks?.onAddClinicClick() }
        howToAddButton.setOnClickListener { callbacks?.onHowToAddClick() }
    }

    fun setCallbacks(callbacks: AddClinicCallbacks) {
        this.callbacks = callbacks

        // Checked on every bind, so the how-to link, description and title follow the current flag
        // value.
        howToAddButton.setVisible(FeatureFlags.isExtendedUi)
        addClinicDescView.setVisible(FeatureFlags.isExtendedUi)
        addClinicTitleView.setVisible(FeatureFlags.isExtendedUi)
    }
}
