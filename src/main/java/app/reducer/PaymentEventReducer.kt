/*
 * Turns user events into new list states and side requests. Refresh and back act in any state;
 * every other event acts only on ListShown and otherwise goes to logUnexpectedState. Clicks that
 * need a temporary link start the load and set isBlockingLoading; the matching link event later
 * clears it. Bottom-reached and retry choose the next page load from documentsPagedList and
 * signedDocumentsPagedList. Each such load appends a ShimItem, which the data reducer removes when
 * the page arrives or fails.
 */
package app.reducer

import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.di2.UrlHolder
import app.signing.MelriRiaViewModelImpl
import app.signing.ListState
import app.signing.SignDocumentsViewModel
import app.signing.SignListItem
import document.LinkType
import logging.logUnexpectedState

internal fun MelriRiaViewModelImpl.reduce(
    state: ListState,
    event: SignDocumentsViewModel.SignEvent.UserEvent,
    navigation: NavigationCommands<Destinations>,
    baseUrl: UrlHolder
): ListState = when (event) {

    is SignDocumentsViewModel.SignEvent.UserEvent.RefreshRequestedEvent -> {
        // Both paged lists are cleared before the reload starts. A failure during Loading then
        // yields Error instead of reviving old rows, and paging restarts from the unsigned list.
        signedDocumentsPagedList = null
        documentsPagedList = null
        loadDocumentsFirstPage()
        ListState.Loading
    }

    is SignDocumentsViewModel.SignEvent.UserEvent.ExplanationSwipeEvent -> {
        when (state) {
            ListState.Error,
            ListState.AccessDenied,
            ListState.Loading -> logUnexpectedState(state, event)

            is ListState.ListShown -> {

                // Only HelpItem rows are dropped; every other row and the loader flag stay as they
                // were.
                state.copy(items = state.items.filter { it !is SignListItem.HelpItem }).also {
                    saveHelpViewVisibility()
                }
            }
        }
    }

    is SignDocumentsViewModel.SignEvent.UserEvent.MedReferenceClickedEvent -> {
        when (state) {
            ListState.Error,
            ListState.AccessDenied,
            ListState.Loading -> logUnexpectedState(state, event)

            is ListState.ListShown -> {
                // The request is started before the state is returned; the blocking flag stays on
                // until a LinkLoadEvent arrives.
                loadTemporaryLinkByType(LinkType.MED_EXTRACT)
                state.copy(isBlockingLoading = true)
            }
        }
    }

    is SignDocumentsViewModel.SignEvent.UserEvent.TaxReferenceClickedEvent -> {
        when (state) {
            ListState.Error,
            ListState.AccessDenied,
            ListState.Loading -> logUnexpectedState(state, event)

            is ListState.ListShown -> {
                loadTemporaryLinkByType(LinkType.TAX_DEDUCTION)
                state.copy(isBlockingLoading = true)
            }
        }
    }

    is SignDocumentsViewModel.SignEvent.UserEvent.SignDocWithEsiaClickedEvent -> {
        when (state) {
            ListState.Error,
            ListState.AccessDenied,
            ListState.Loading -> logUnexpectedState(state, event)

            is ListState.ListShown -> {
                // If the document has no signByEsiaFile or its original is null, no navigation
                // happens and the state is returned unchanged.
                val signedUrl = event.document.signByEsiaFile?.original

                if (signedUrl != null) {
                    navigation.navigate(Destinations.LinkDestination(
                        documentForSignId = Destinations.LinkDestination.Target.DocumentId(event.document.id),
                        webViewUrl = signedUrl)
                    )
                }

                state
            }
        }
    }

    is SignDocumentsViewModel.SignEvent.UserEvent.DocumentForSignClickedEvent -> {
        when (state) {
            ListState.Error,
            ListState.AccessDenied,
            ListState.Loading -> logUnexpectedState(state, event)

            is ListState.ListShown -> {

                // Same flow as the reference clicks, but the link is requested for this document's
                // id.
                loadTemporaryLink(event.document.id)
                state.copy(isBlockingLoading = true)
            }
        }
    }

    is SignDocumentsViewModel.SignEvent.UserEvent.SignedDocumentClickedEvent -> {

        when (state) {
            ListState.Error,
            ListState.AccessDenied,
            ListState.Loading -> logUnexpectedState(state, event)

            is ListState.ListShown -> {

                // The view model itself is handed to the effect along with the base URL; the list
                // state does not change.
                postEffect(
                    SignDocumentsViewModel.SignEffect.OpenFileEffect(
                        event.signedDocument,
                        baseUrl,
                        this,
                    )
                )
                state
            }
        }
    }

    is SignDocumentsViewModel.SignEvent.UserEvent.BackClickedEvent -> {
        // Handled in every state; the current state is returned unchanged.
        navigation.navigateBack()
        state
    }

    is SignDocumentsViewModel.SignEvent.UserEvent.BottomReachedEvent -> {

        when (state) {
            ListState.Error,
            ListState.AccessDenied,
            ListState.Loading -> logUnexpectedState(state, event)

            is ListState.ListShown -> {
                // A shim means a page load is in flight, and an error row means a retry is
                // awaited, so no second request is started. This keeps one page load at a time.
                if (state.items.any { it is SignListItem.PaginationErrorItem || it is SignListItem.ShimItem }) {
                    state
                } else if (signedDocumentsPagedList != null) {

                    // A stored signed list means unsigned paging is finished. On its last page
                    // nothing more loads; otherwise the next signed page is requested.
                    signedDocumentsPagedList?.takeIf { it.isLastPage }
                        ?.let {
                            state
                        }
                        ?: let {
                            loadSignedDocumentsNextPage(signedDocumentsPagedList!!)
                            state.copy(items = state.items + SignListItem.ShimItem)
                        }
                } else if (documentsPagedList?.isLastPage == true) {
                    loadSignedDocumentsFirstPage()
                    state.copy(items = state.items + SignListItem.ShimItem)
                } else if (documentsPagedList?.isLastPage == false) {
                    loadDocumentsNextPage(documentsPagedList!!)
                    state.copy(items = state.items + SignListItem.ShimItem)
                } else state

            }
        }
    }

    is SignDocumentsViewModel.SignEvent.UserEvent.LoadRetryClickedEvent -> {
        when (state) {
            ListState.Error,
            ListState.AccessDenied,
            ListState.Loading -> logUnexpectedState(state, event)

            is ListState.ListShown -> {
                // ищем, на какой странице упали
                val errorOnSigned = signedDocumentsPagedList

                // A stored signed list is used as the sign that the failed page was a later signed
                // page.
                if (errorOnSigned != null) { // если упали на подписанных документах
                    // On the last signed page there is no page left to retry, so the state, error
                    // row included, is kept.
                    if (errorOnSigned.isLastPage) {
                        state
                    } else {
                        // The error row is swapped for a shim, so bottom-reached events stay
                        // blocked while the retry runs.
                        val noErrorList =
                            state.items.filter { it != SignListItem.PaginationErrorItem }
                        loadSignedDocumentsNextPage(errorOnSigned)
                        state.copy(items = noErrorList + SignListItem.ShimItem)
                    }
                } else { // если упали на неподписанных
                    val throwDocuments = documentsPagedList

                    if (throwDocuments != null) {
                        val noErrorList =
                            state.items.filter { it != SignListItem.PaginationErrorItem }

                        state.copy(items = noErrorList + SignListItem.ShimItem)
                            .also {

                                // A failed first signed page leaves signedDocumentsPagedList null,
                                // so it lands here. With the unsigned list on its last page, the
                                // retry restarts the signed list from its first page.
                                if (throwDocuments.isLastPage) {
                                    loadSignedDocumentsFirstPage()
                                } else {
                                    loadDocumentsNextPage(
                                        throwDocuments
                                    )
                                }
                            }
                    } else {
                        // нет данных, где упали
                        ListState.Error
                    }
                }
            }
        }
    }
}
