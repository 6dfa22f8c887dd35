/*
 * Rows of the prefix list: country entries with a dialing prefix, or loading placeholders.
 */
package countryprefix

import me.ondoc.patient.core.ui.vm.ListItem

sealed class CountryListItem : ListItem() {

    data class CountryWithPrefix(val prefix: String, val country: String) : CountryListItem() {
        /**
         * For example "+7" and "Russia" give the id "+7Russia".
         */
        override val id: String = prefix + country
    }

    object PlaceholderItem : CountryListItem() {
        override val id: String
            get() = PlaceholderItem::class.java.name
    }
}
