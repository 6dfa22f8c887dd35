/*
 * Binds one clinic entry into a list row. Each text view is shown or hidden depending on whether
 * its data is present, and a map button reports the clinic's coordinates through the callback
 * passed in at construction.
 */
package analyzes.cart

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analyzes.details.DetailsItem
import app.binding.ClinicItemBinding

class ClinicViewHolder(
    private val onMapBtnClicked: (Double, Double) -> Unit,
    private val binding: ClinicItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindClinicItem(clinicItem: DetailsItem.Clinic) {
        val clinic = clinicItem.clinic
        // Only the row at adapter position 0 shows the top divider, so just the first clinic has a
        // line above it.
        binding.topDivider.isVisible = bindingAdapterPosition == 0
        // With no city and no address, the list is empty, so the text is empty and
        // the view is hidden.
        val location = buildList {
            clinic.location?.city?.name?.let(::add)
            // An empty address is dropped, so a city with an empty address gives just the city
            // name instead of a trailing comma.
            clinic.address?.takeIf { it.isNotEmpty() }?.let(::add)
        }.joinToString(", ")
        binding.tvClinicAddress.isVisible = location.isNotBlank()
        binding.tvClinicAddress.text = location
        binding.tvClinicSubway.isVisible = clinic.subways.isNotEmpty()
        binding.tvClinicSubway.text = when (clinic.subways.isNotEmpty()) {
            // The prefix is added once to the whole joined string, so only the first subway line
            // starts with the bullet.
            true -> clinic.subways.joinToString(separator = "\n", prefix = "\u2022 ") { subway -> subway.name }
            false -> ""
        }
        clinic.workDays?.let { workDays ->
            binding.tvClinicWorkDays.text = workDays
            binding.tvClinicWorkDays.isVisible = true
        } ?: run { binding.tvClinicWorkDays.isVisible = false }
        val lat = clinic.location?.latitude
        val lon = clinic.location?.longitude
        if (lat != null && lon != null) {
            binding.tvClinicShowOnMap.isVisible = true
            // The listener captures the non-null lat and lon seen at bind time.
            binding.tvClinicShowOnMap.setOnClickListener { onMapBtnClicked(lat, lon) }
        } else {
            binding.tvClinicShowOnMap.isVisible = false
        }
    }
}
