/*
 * Declares what the signing store accepts and emits, on top of BaseStore2 with ListState as its
 * state type. Events fall into three groups. One group is user actions. Another is the results of
 * loading the two paged lists, signed documents and documents to sign. The last is the results of
 * requesting a TemporaryLink. The class is abstract and only fixes these types and the starting
 * state, so concrete subclasses supply all handling.
 */
package app.signing

import app.di2.UrlHolder
import app.logging.Loggable
import app.network2.PagedList
import document.Document
import document.SignedDocument
import document.TemporaryLink
import app.store.BaseStore2

/**
 * Takes the starting ListState from the caller, such as the value accessState returns, and passes
 * it straight to BaseStore2.
 */
internal abstract class SignDocumentsViewModel(initialState: ListState) :
    BaseStore2<ListState, SignDocumentsViewModel.SignEvent, SignDocumentsViewModel.SignEffect>(initialState) {

    /**
     * Sealed, so a when over SignEvent in a subclass can be exhaustive, and adding a subtype makes
     * every such when handle it.
     */
    internal sealed interface SignEvent {
        sealed interface UserEvent : SignEvent {
            object BackClickedEvent : UserEvent {
                override fun toString() = "OnBackClicked"

                /**
                 * Each object overrides hashCode with a fixed constant. An object has one instance
                 * and keeps identity equals, so a constant still meets the equals/hashCode
                 * contract and stays the same between runs.
                 */
                override fun hashCode() = -1772369501
            }

            object TaxReferenceClickedEvent : UserEvent {
                override fun toString() = "OnTaxReferenceClicked"

                override fun hashCode() = -1352855158
            }

            object MedReferenceClickedEvent : UserEvent {
                override fun toString() = "OnMedReferenceClicked"

                override fun hashCode() = -726231637
            }

            /**
             * Data class: equals and hashCode come from signedDocument, while toString gives an
             * On-prefixed label like the other user events.
             */
            data class SignedDocumentClickedEvent(val signedDocument: SignedDocument) : UserEvent {
                override fun toString() = "OnSignedDocumentClicked(signedDocument=$signedDocument)"
            }

            data class DocumentForSignClickedEvent(val document: Document) : UserEvent {
                override fun toString() = "OnDocumentForSignClicked(doc=$document)"
            }

            data class SignDocWithEsiaClickedEvent(val document: Document) : UserEvent {
                override fun toString() = "OnSignDocWithEsiaClicked(doc=$document)"
            }

            object ExplanationSwipeEvent : UserEvent {
                override fun toString() = "OnExplanationSwipe"

                override fun hashCode() = -85817826
            }

            object RefreshRequestedEvent : UserEvent {
                override fun toString() = "OnRefreshRequested"

                override fun hashCode() = 1674135632
            }

            object BottomReachedEvent : UserEvent {
                override fun toString() = "OnBottomReached"

                override fun hashCode() = 2044508234
            }

            object LoadRetryClickedEvent : UserEvent {
                override fun toString() = "OnLoadRetryClicked"

                override fun hashCode() = -87210526
            }
        }

        /**
         * Signed documents and documents to sign load separately, and each list has its own
         * first-page, next-page and failure events.
         */
        sealed class DataLoadEvent : SignEvent {
            sealed class SignedDataLoadEvent : DataLoadEvent() {
                /**
                 * The first load brings the whole PagedList, and later loads bring only a
                 * PagedList.Page. Its log label FirstPageSuccess is the same as FirstPageLoaded's,
                 * so the field name in the log tells them apart.
                 */
                data class SignedDocumentsPageLoaded(val signedDocuments: PagedList<SignedDocument>) :
                    SignedDataLoadEvent() {
                    override fun toString() = "FirstPageSuccess(signedDocuments=$signedDocuments)"
                }

                data class NextSignedPageLoaded(val signedDocumentPage: PagedList.Page<SignedDocument>) :
                    SignedDataLoadEvent() {
                    override fun toString() = "NextPageSuccess(signedDocumentPage=$signedDocumentPage)"
                }

                data class SignedDocsLoadFailed(val cause: String) : SignedDataLoadEvent() {
                    override fun toString() = "OnSignedDocumentsFailedToLoad(cause=$cause)"
                }
            }

            sealed class DocumentsPageLoadEvent : DataLoadEvent() {
                /**
                 * Only this first-page event carries isNeedToShowHelp; the signed-document events
                 * have no such flag.
                 */
                data class FirstPageLoaded(val documents: PagedList<Document>, val isNeedToShowHelp: Boolean) :
                    DocumentsPageLoadEvent() {
                    override fun toString() =
                        "FirstPageSuccess(documents=$documents, isNeedToShowHelp=$isNeedToShowHelp)"
                }

                data class NextPageLoaded(val documentPage: PagedList.Page<Document>) : DocumentsPageLoadEvent() {
                    override fun toString() = "NextPageSuccess(documentPage=$documentPage)"
                }

                data class DocsLoadFailed(val cause: String) : DocumentsPageLoadEvent() {
                    override fun toString() = "OnDocsFailedToLoad(cause=$cause)"
                }
            }
        }

        sealed class LinkLoadEvent : SignEvent {
            data class LinkReceivedEvent(val link: TemporaryLink) : LinkLoadEvent() {
                override fun toString() = "OnLinkReceived(link=$link)"
            }

            /**
             * Link failures keep the Throwable, while list failures carry only a String cause.
             * Data-class equality compares cause with Throwable's equals, which is identity unless
             * a subclass overrides it.
             */
            data class LinkFailedEvent(val cause: Throwable) : LinkLoadEvent() {
                override fun toString() = "OnLinkFailedToLoad(cause=$cause)"
            }
        }
    }

    /**
     * Effects are a separate output from ListState. OpenFileEffect carries the signed document
     * with a UrlHolder and a Loggable, and ShowErrorEffect carries only a message.
     */
    internal sealed interface SignEffect {
        data class OpenFileEffect(
            val signedDocument: SignedDocument,
            val baseUrl: UrlHolder,
            val loggable: Loggable
        ) : SignEffect {
            override fun toString() =
                "OpenFile(signedDocument=$signedDocument, baseUrl=$baseUrl, loggable=$loggable)"
        }

        data class ShowErrorEffect(val message: String) : SignEffect {
            override fun toString() = "ShowGeneralError(message=$message)"
        }
    }
}
