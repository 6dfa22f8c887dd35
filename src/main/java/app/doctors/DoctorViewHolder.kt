/*
 * Binds one doctor item to a list row and reports taps on that row. bindDoctor fills the name,
 * photo, specializations and favorite icon. It also sets two click listeners. A tap on the
 * favorite icon goes to onDoctorFavorite. A tap on the row first logs an analytics event through
 * trackSpecialistClick and then calls onDoctorClicked with the shared element from
 * setItemTransitionClickListener.
 */
package app.doctors

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import analytics.Analytics
import commonres.R
import doctorbindings.ItemDoctorBinding
import doctorsearch.vm.DoctorListItem
import app.ui.image.loadImage
import me.ondoc.data.models.HumanGender
import ui.singletons.formatPatientTypes
import app.navigation8.SharedElement
import screen.navigation.setItemTransitionClickListener
import app.extensions.getDrawable
import app.ui.ext.getDrawable
import app.ui.ext.getResources
import app.ui.ext.setVisible

class DoctorViewHolder(
    val binding: ItemDoctorBinding,
    private val onDoctorClicked: (DoctorListItem.DoctorItem, SharedElement) -> Unit,
    private val onDoctorFavorite: (DoctorListItem.DoctorItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private fun onFavoriteClicked(item: DoctorListItem.DoctorItem, view: View) {
        onDoctorFavorite(item)
    }

    fun bindDoctor(item: DoctorListItem.DoctorItem) {
        // Both listeners are set again on every bind, so a recycled holder reports the item it
        // currently shows.
        binding.favorite.setOnClickListener { view -> onFavoriteClicked(item, view) }
        binding.root.setItemTransitionClickListener(this, item) { element ->
            trackSpecialistClick(item)
            // This runs after the analytics event, so the click is logged even if navigation
            // changes the screen.
            onDoctorClicked(item, element)
        }
        // A blank or whitespace-only name hides the name view, and the text is set only when the
        // view is shown.
        binding.name.setVisible(item.fullName.isNotBlank())
        if (item.fullName.isNotBlank()) {
            binding.name.text = item.fullName
        }
        binding.image.loadImage(item.photoUrl, R.drawable.ic_stub_doctor)
        binding.specializations.text = item.specializations
        // The icon shows the isMy state as of this bind; it changes only when the item is bound
        // again.
        if (item.isMy) {
            binding.favorite.setImageDrawable(getDrawable(R.drawable.ic_favorite_on_accent))
        } else {
            binding.favorite.setImageDrawable(getDrawable(R.drawable.ic_favorite_off_accent))
        }
    }

    private fun trackSpecialistClick(item: DoctorListItem.DoctorItem) {
        // Gender becomes a Russian abbreviated label. A null gender gives an empty string, as does
        // a null experience below, so the event always carries all five keys.
        val gender = when (item.gender) {
            HumanGender.Male -> "муж."
            HumanGender.Female -> "жен."
            null -> ""
        }
        Analytics.logEvent(
            "Specialist click",
            mapOf(
                "specialist id" to item.doctorId.toString(),
                "specialist experience" to (item.experience?.toString() ?: ""),
                "patient type" to formatPatientTypes(item.patientsTypes, getResources()),
                "gender" to gender,
                "specialist type" to item.specializations,
            ),
        )
    }
}
