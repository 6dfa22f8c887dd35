/*
 * Holds one country row and fills its prefix and country text views from a CountryWithPrefix.
 */
package app.country.ui

import androidx.recyclerview.widget.RecyclerView
import countrybinding.CountryItemBinding
import countryprefix.CountryListItem.CountryWithPrefix

class CountryViewHolder(
    private val onPrefixClicked: (CountryWithPrefix) -> Unit,
    val binding: CountryItemBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CountryWithPrefix) {
        with(binding) {
            // The listener is set on every bind, replacing the previous one, so a recycled row
            // reports the item it now shows.
            root.setOnClickListener {
                onPrefixClicked(item)
            }
            prefixView.text = item.prefix
            countryView.text = item.country
        }
    }
}
