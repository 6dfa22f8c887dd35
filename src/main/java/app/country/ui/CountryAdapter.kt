/*
 * Drives a RecyclerView list that mixes country rows and placeholder header rows: it builds a
 * holder for each view type, binds data only to country rows, and sends a row click through
 * CountryViewHolder to onCountryClicked.
 */
package app.country.ui

import app.ui.common.BaseListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reflect.ordinal as sealedSubclassOrdinal
import countrybinding.CountryItemBinding
import countrybinding.HeaderItemBinding
import countryprefix.CountryListItem
import countryprefix.CountryListItem.CountryWithPrefix
import countryprefix.CountryListItem.PlaceholderItem

class CountryAdapter(
    private val onCountryClicked: (CountryWithPrefix) -> Unit
) : BaseListAdapter<CountryListItem, RecyclerView.ViewHolder>() {
    /**
     * Each viewType is matched against sealedSubclassOrdinal of the two item classes; any other
     * value throws IllegalStateException through error.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        CountryWithPrefix::class.sealedSubclassOrdinal -> CountryViewHolder(
            onCountryClicked, binding = CountryItemBinding.inflate(inflater, parent, false)
        )
        PlaceholderItem::class.sealedSubclassOrdinal -> HeaderViewHolder(
            binding = HeaderItemBinding.inflate(inflater, parent, false)
        )
        else -> error("Unexpected viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CountryListItem) {
        when (item) {
            is CountryWithPrefix -> {
                // The cast relies on onCreateViewHolder having built a CountryViewHolder for this
                // view type; a mismatch throws ClassCastException.
                val bindingHolder = holder as CountryViewHolder
                bindingHolder.bind(item)
            }
            // Header rows carry no data, so nothing is bound.
            PlaceholderItem -> {
            }
        }
    }
}
