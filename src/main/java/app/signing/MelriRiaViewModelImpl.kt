/*
 * Loads pages of unsigned and signed documents and temporary links, and turns each result into an
 * event that the base class hands to the reducer. The access state is fixed at construction from
 * the user's permissions. Creation starts a subscription to success signals, which become refresh
 * requests, and then starts loading the first documents page. Each loader returns a Job from
 * launchWithResult, whose success and error lambdas build the matching DataLoadEvent.
 */
package app.signing

import androidx.lifecycle.viewModelScope
import app.di2.UrlHolder
import app.logging.Logger2
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import app.reducer.reduce
import app.signing.SignDocumentsViewModel.SignEvent
import app.signing.SignDocumentsViewModel.SignEvent.DataLoadEvent
import app.signing.SignDocumentsViewModel.SignEvent.LinkLoadEvent
import app.signing.SignDocumentsViewModel.SignEvent.UserEvent
import app.success.SuccessSignal
import app.success.SuccessSource
import app.store.launchWithResult
import document.Document
import document.LinkType
import document.SignedDocument
import help.access.DocumentsSyncUseCase
import help.access.FetchDocumentsUseCase
import help.access.FetchLinkByTypeUseCase
import help.access.FetchLinkUseCase
import help.access.FetchSignedDocumentsUseCase
import help.access.PermissionsProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Access is granted when the permissions allow either canSign or canSignByEsia. They are read only
 * here, so later permission changes don't alter this initial state.
 */
internal class MelriRiaViewModelImpl(
    userPermissionsSource: PermissionsProvider,
    private val helpView: DocumentsSyncUseCase,
    private val fetchLink: FetchLinkUseCase,
    private val fetchLinkByType: FetchLinkByTypeUseCase,
    private val fetchDocuments: FetchDocumentsUseCase,
    private val fetchSignedDocuments: FetchSignedDocumentsUseCase,
    private val successSource: SuccessSource,
    private val navigation: NavigationCommands<Destinations>,
    private val baseUrl: UrlHolder,
) : SignDocumentsViewModel(
    accessState(
        isAccessGranted = userPermissionsSource.getPermissions().canSign() || userPermissionsSource.getPermissions().canSignByEsia()
    )
), Loggable by LoggerFactory.create() {

    /**
     * Exposed through a getter, so reduceEvent is read each time the reducer is used. During
     * superclass construction that field is still unassigned.
     */
    override val reducer: (ListState, SignEvent) -> ListState
        get() = reduceEvent

    var documentsPagedList: PagedList<Document>? = null
    var signedDocumentsPagedList: PagedList<SignedDocument>? = null

    init {
        listenForChanges()
        loadDocumentsFirstPage()
    }

    /**
     * Routes each event family to its own reduce overload. User events also get navigation and
     * baseUrl, link events get only navigation, and data events get neither.
     */
    private val reduceEvent: (ListState, SignEvent) -> ListState = { state, event ->
        when (event) {
            is SignEvent.UserEvent -> reduce(state, event, navigation, baseUrl)
            is DataLoadEvent -> reduce(state, event)
            is LinkLoadEvent -> reduce(state, event, navigation)
        }
    }

    /**
     * Exactly one of the two result branches runs. Success sends LinkReceivedEvent; failure is
     * logged and then sent as LinkFailedEvent. The local val shadows the fetchLink property.
     */
    fun loadTemporaryLink(documentId: Long) {
        viewModelScope.launch {
            val fetchLink = fetchLink.fetchLink(documentId)
            fetchLink.onSuccess {
                send(LinkLoadEvent.LinkReceivedEvent(it))
            }
            fetchLink.onFailure {
                Logger2.error(
                    tag = loggerTag,
                    throwable = it,
                    message = "Failed to load temporary link"
                )

                send(LinkLoadEvent.LinkFailedEvent(it))

            }
        }
    }

    /**
     * Same flow as loadTemporaryLink, with the link chosen by type and the same log message on
     * failure.
     */
    fun loadTemporaryLinkByType(type: LinkType) {
        viewModelScope.launch {
            val fetchLink = fetchLinkByType.fetchLinkByType(type)
            fetchLink.onSuccess {
                send(LinkLoadEvent.LinkReceivedEvent(it))
            }
            fetchLink.onFailure {
                Logger2.error(
                    tag = loggerTag,
                    throwable = it,
                    message = "Failed to load temporary link"
                )

                send(LinkLoadEvent.LinkFailedEvent(it))

            }
        }
    }

    /**
     * Only launches helpView.refresh(). Its result isn't observed and no event reaches the
     * reducer.
     */
    fun saveHelpViewVisibility() {
        viewModelScope.launch {
            helpView.refresh()
        }
    }

    /**
     * Only SuccessSignal.Success produces RefreshRequestedEvent; any other signal is ignored.
     * Collection ends with viewModelScope, and each call adds one more collector.
     */
    fun listenForChanges() {
        successSource.events().onEach {
            if (it == SuccessSignal.Success) {
                send(UserEvent.RefreshRequestedEvent)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * mapCatching calls helpView.isAvailable() only after the documents fetch succeeds. If
     * isAvailable throws, the whole result fails and DocsLoadFailed is sent even though the page
     * itself loaded.
     */
    fun loadDocumentsFirstPage(): Job = launchWithResult(
        block = {
            // The first page is paired with whether the help view is available
            fetchDocuments.invoke().mapCatching { documentsPagedList ->
                documentsPagedList to helpView.isAvailable()
            }
        },
        onSuccess = { (firstPage, isHelpViewAvailable) ->
            DataLoadEvent.DocumentsPageLoadEvent.FirstPageLoaded(
                documents = firstPage,
                isNeedToShowHelp = isHelpViewAvailable
            )
        },
        onError = {
            DataLoadEvent.DocumentsPageLoadEvent.DocsLoadFailed(
                cause = it.toReadableMessage()
            )
        },
    )

    /**
     * Failure reuses DocsLoadFailed, the same event as a first-page failure, so the reducer sees
     * both cases alike.
     */
    fun loadDocumentsNextPage(pagedList: PagedList<Document>): Job = launchWithResult(
        block = {
            pagedList.loadNextPage()
        },
        onSuccess = { nextPage ->
            DataLoadEvent.DocumentsPageLoadEvent.NextPageLoaded(
                documentPage = nextPage
            )
        },
        onError = {
            DataLoadEvent.DocumentsPageLoadEvent.DocsLoadFailed(
                cause = it.toReadableMessage()
            )
        },
    )

    /**
     * Unlike the unsigned first page, no help-view flag is paired with this result.
     */
    fun loadSignedDocumentsFirstPage(): Job = launchWithResult(
        block = {
            fetchSignedDocuments.invoke()
        },
        onSuccess = { pagedList ->
            DataLoadEvent.SignedDataLoadEvent.SignedDocumentsPageLoaded(
                signedDocuments = pagedList
            )
        },
        onError = {
            DataLoadEvent.SignedDataLoadEvent.SignedDocsLoadFailed(
                cause = it.toReadableMessage()
            )
        },
    )

    /**
     * Failure reuses SignedDocsLoadFailed, the same event as a failed signed first page.
     */
    fun loadSignedDocumentsNextPage(pagedList: PagedList<SignedDocument>): Job = launchWithResult(
        block = {
            pagedList.loadNextPage()
        },
        onSuccess = { nextPage ->
            DataLoadEvent.SignedDataLoadEvent.NextSignedPageLoaded(
                signedDocumentPage = nextPage
            )
        },
        onError = {
            DataLoadEvent.SignedDataLoadEvent.SignedDocsLoadFailed(
                cause = it.toReadableMessage()
            )
        },
    )

}
