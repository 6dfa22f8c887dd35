/*
 * Results sent out of the search: closing it, or a chosen prefix.
 */
package countryprefix

sealed interface PrefixSearchEvent {

    object Close : PrefixSearchEvent

    data class OnSelected(
        val prefix: String,
    ) : PrefixSearchEvent
}
