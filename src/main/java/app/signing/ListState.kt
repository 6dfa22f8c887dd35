/*
 * Screen states for a list: loading, error, access denied, or items with a blocking-loading flag.
 */
package app.signing

sealed class ListState {

    data object Loading : ListState()
    data object Error : ListState()
    data object AccessDenied : ListState()

    data class ListShown(
        val items: List<SignListItem>,
        val isBlockingLoading: Boolean
    ) : ListState()
}
