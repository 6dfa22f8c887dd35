/*
 * Details screen states: shown with its links and blocking-load flag, or failed.
 */
package app.sellador.details

sealed class DetailsState {

    data class DetailsShown(
        val link: String,
        val successLink: String,
        val isBlockingLoading: Boolean,
    ) : DetailsState()

    data object Error : DetailsState()
}
