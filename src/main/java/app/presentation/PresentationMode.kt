/*
 * Enumerates screen presentation: full-screen over the navigation bar, or paged as first or next
 * screen.
 */
package app.presentation

sealed class PresentationMode {
    data object AsFullScreenCoveringNavigationBar : PresentationMode()

    sealed class PagedPresentationMode : PresentationMode() {
        data object AsFirstScreen : PagedPresentationMode()

        data object AsNextScreen : PagedPresentationMode()
    }
}
