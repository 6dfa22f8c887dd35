/*
 * Applies paging results for two lists that load one after the other: first documents to sign,
 * then signed documents. A first unsigned page rebuilds the whole list and stores
 * documentsPagedList. A first signed page appends its rows and stores signedDocumentsPagedList.
 * The user-event reducer reads both fields to pick the next page to load. Next pages and failures
 * first strip the ShimItem placeholder that a page request appends. A failure leaves a
 * PaginationErrorItem while document rows exist; otherwise it switches to Error and posts an error
 * effect.
 */
package app.reducer

import app.signing.MelriRiaViewModelImpl
import app.signing.ListState
import app.signing.SignDocumentsViewModel
import app.signing.SignListItem
import app.signing.SignDocumentsViewModel.SignEvent.DataLoadEvent
import logging.logUnexpectedState

/**
 * Редьюсер для событий из лоадеров пагинации [DataLoadEvent]
 */
internal fun MelriRiaViewModelImpl.reduce(
    state: ListState,
    event: DataLoadEvent,
): ListState = when (event) {

    is DataLoadEvent.DocumentsPageLoadEvent -> {
        // Inner dispatch on the concrete page event; each branch then decides by the current list
        // state.
        when (event) {
            is DataLoadEvent.DocumentsPageLoadEvent.NextPageLoaded -> {
                when (state) {
                    // A late page arriving after Error or AccessDenied is dropped and the state is
                    // kept; only Loading is reported as unexpected.
                    ListState.Error,
                    ListState.AccessDenied -> state

                    ListState.Loading -> logUnexpectedState(state, event)

                    is ListState.ListShown -> {

                        // The shim is removed before appending, so the placeholder never ends up
                        // between pages. Example: [Title, A, B, Shim] with page [C] becomes
                        // [Title, A, B, C].
                        state.copy(
                            items = state.items.filterNot { it == SignListItem.ShimItem }
                                .plus(
                                    event.documentPage.items.map { document ->
                                        SignListItem.DocumentForSignItem(document)
                                    }
                                )
                        )
                    }

                }
            }

            is DataLoadEvent.DocumentsPageLoadEvent.DocsLoadFailed -> {
                when (state) {
                    ListState.Error,
                    ListState.AccessDenied -> state

                    // During Loading, an earlier first page is the only source of rows. If it
                    // exists and is non-empty, the list is rebuilt from its items with a trailing
                    // error row, but without the header rows. If it is empty or null, the state
                    // becomes Error.
                    ListState.Loading -> {
                        if (documentsPagedList != null) {
                            // The property is re-read with !! because Kotlin does not smart-cast a
                            // mutable property after the null check.
                            if (documentsPagedList!!.items.isEmpty()) {
                                ListState.Error
                            } else {
                                ListState.ListShown(
                                    documentsPagedList!!.items.map { document ->
                                        SignListItem.DocumentForSignItem(document)
                                    }
                                        .plus(SignListItem.PaginationErrorItem),
                                    isBlockingLoading = false
                                )
                            }
                        } else {
                            ListState.Error
                        }
                    }

                    is ListState.ListShown -> {
                        // Only real unsigned document rows count; headers, help or the
                        // EmptyDocumentsForSign placeholder alone do not keep the list.
                        val haveUnsigned = state
                            .items
                            .filterIsInstance<SignListItem.DocumentForSignItem>()
                            .isNotEmpty()

                        if (haveUnsigned) {
                            state.copy(items = state.items.filterNot { it == SignListItem.ShimItem }
                                .plus(SignListItem.PaginationErrorItem))
                        } else {
                            ListState.Error.also {
                                // The raw cause is passed to the effect here, unlike the link
                                // reducer, which converts it with toReadableMessage.
                                postEffect(SignDocumentsViewModel.SignEffect.ShowErrorEffect(event.cause))
                            }
                        }
                    }
                }
            }

            is DataLoadEvent.DocumentsPageLoadEvent.FirstPageLoaded -> {
                when (state) {
                    ListState.AccessDenied,
                    ListState.Error -> state

                    // Accepted in both Loading and ListShown, and the list is rebuilt from
                    // scratch, so any earlier rows, signed ones included, are discarded.
                    ListState.Loading,
                    is ListState.ListShown -> {

                        val documents = event.documents.currentPage.items

                        // Stored before the list is built so that later bottom-reached and retry
                        // events can check isLastPage on it.
                        documentsPagedList = event.documents

                        // Example: help needed and two documents give [HelpItem,
                        // RequestReferencesRowItem, DocumentsForSignTitle, Doc1, Doc2]; with no
                        // documents, the last two become a single EmptyDocumentsForSign.
                        val helpItem = if (event.isNeedToShowHelp) listOf(SignListItem.HelpItem) else listOf()
                        val apiReferenceItem = listOf(SignListItem.RequestReferencesRowItem)
                        val titleItem = listOf(SignListItem.DocumentsForSignTitle)

                        val documentsWithHeaders = helpItem + apiReferenceItem + titleItem

                        ListState.ListShown(
                            items = documentsWithHeaders + if (documents.isNotEmpty()) {
                                documents.map { document -> SignListItem.DocumentForSignItem(document) }
                            } else {
                                listOf(SignListItem.EmptyDocumentsForSign)
                            },
                            isBlockingLoading = false
                        )
                    }
                }
            }

        }
    }

    is DataLoadEvent.SignedDataLoadEvent -> {
        when (event) {
            is DataLoadEvent.SignedDataLoadEvent.NextSignedPageLoaded -> {
                // Signed-list events are logged as unexpected in Error, AccessDenied and Loading
                // alike. Unsigned next-page and failure events instead keep the state unchanged in
                // Error and AccessDenied.
                when (state) {
                    ListState.Error,
                    ListState.AccessDenied,
                    ListState.Loading -> logUnexpectedState(state, event)

                    is ListState.ListShown -> {

                        val documents = event.signedDocumentPage.items

                        // Same shim removal and append as for unsigned pages, but the rows are
                        // mapped to SignedDocumentItem.
                        state.copy(
                            items = state.items.filterNot { it == SignListItem.ShimItem }
                                .plus(
                                    documents.map { document ->
                                        SignListItem.SignedDocumentItem(document)
                                    }
                                )
                        )
                    }
                }
            }

            is DataLoadEvent.SignedDataLoadEvent.SignedDocsLoadFailed -> {

                when (state) {

                    ListState.Error,
                    ListState.AccessDenied,
                    ListState.Loading -> logUnexpectedState(state, event)

                    is ListState.ListShown -> {
                        // Error is chosen only when neither signed nor unsigned document rows
                        // exist; if either kind exists, the list stays with a retry row.
                        val haveSigned = state.items.filterIsInstance<SignListItem.SignedDocumentItem>()
                        val haveUnsigned =
                            state.items.filterIsInstance<SignListItem.DocumentForSignItem>()

                        if (haveUnsigned.isEmpty() && haveSigned.isEmpty()) {
                            ListState.Error.also {
                                postEffect(SignDocumentsViewModel.SignEffect.ShowErrorEffect(event.cause))
                            }
                        } else {
                            // A new ListShown is built that carries over the current blocking flag
                            // instead of clearing it.
                            ListState.ListShown(
                                state.items.filterNot { it == SignListItem.ShimItem }
                                    .plus(SignListItem.PaginationErrorItem),
                                isBlockingLoading = state.isBlockingLoading,
                            )
                        }
                    }
                }
            }

            is DataLoadEvent.SignedDataLoadEvent.SignedDocumentsPageLoaded -> {
                when (state) {
                    ListState.Error,
                    ListState.AccessDenied,
                    ListState.Loading -> logUnexpectedState(state, event)

                    is ListState.ListShown -> {

                        val documents = event.signedDocuments.currentPage.items
                        // Once this is set, bottom-reached events page through the signed list
                        // only.
                        signedDocumentsPagedList = event.signedDocuments

                        // The signed section is appended after the existing unsigned rows.
                        // Example: [..., DocA, Shim] with an empty first signed page becomes [...,
                        // DocA, SignedDocumentTitleItem, EmptySignedDocument].
                        state.copy(
                            items = state.items.filterNot { it == SignListItem.ShimItem }
                                .plus(SignListItem.SignedDocumentTitleItem) +
                                if (documents.isNotEmpty()) {
                                    documents.map { document ->
                                        SignListItem.SignedDocumentItem(
                                            item = document
                                        )
                                    }
                                } else {
                                    listOf(SignListItem.EmptySignedDocument)
                                }
                        )
                    }
                }
            }

        }
    }
}
