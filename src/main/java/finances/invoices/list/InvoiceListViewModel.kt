/*
 * Runs an invoice list screen as a reducer-driven state machine: each dispatched action is turned
 * into a new InvoicesListState, and navigation calls and error effects happen along the way. At
 * startup it reads the family user's finances access and then loads a first page, either from
 * invoices cached in the destination or from the clinic repository, keeping the resulting
 * PagedList for later pages. Further pages load one at a time or all at once in viewModelScope
 * coroutines, which report back only by dispatching actions. A successful payment event discards
 * the list and reloads it without the cache. Selected invoices are summed and handed to the
 * payment destination.
 */
package finances.invoices.list

import androidx.lifecycle.viewModelScope
import app.clinic.repository.ClinicRepository
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.loge
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import app.patient.mapping.FamilyUserInteractor
import billing.InvoiceListItem as Invoice
import payments.PaymentEvent
import payments.PaymentEvents
import finances.invoices.list.InvoiceListItem.EmptyItem
import finances.invoices.list.InvoicesListState.ErrorState
import finances.invoices.list.InvoicesListState.InitialState
import finances.invoices.list.InvoicesViewModel.Action
import finances.invoices.list.InvoicesViewModel.Action.OnAllInvoicesLoaded
import finances.invoices.list.InvoicesViewModel.Action.OnFailedToLoadInvoices
import finances.invoices.list.InvoicesViewModel.Action.OnInvoicesCleared
import finances.invoices.list.InvoicesViewModel.Action.OnInvoicesLoaded
import finances.invoices.list.InvoicesViewModel.Action.OnPermissionsLoaded
import finances.invoices.list.InvoicesViewModel.Action.OnReloadRequested
import finances.invoices.list.InvoicesViewModel.Effect.ShowGeneralError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import patient.CardListMode
import logging.logUnexpectedState
import results.success
import store.replaceItem as replace
import java.math.BigDecimal
import kotlin.properties.Delegates

internal class InvoiceListViewModel(
    private val destination: Destinations.Payment.Invoices,
    private val navigation: NavigationCommands<Destinations>,
    private val fetchInvoiceList: ClinicRepository,
    private val familyUserInteractor: FamilyUserInteractor,
    private val paymentEventsSource: PaymentEvents,
) : InvoicesViewModel(initialState = InvoiceListHelper.initialState()), Loggable {
    /**
     * Logging settings come from this logger; the two overrides below only forward to it.
     */
    private val logger = LoggerFactory.create()
    override val logEnabled: Boolean get() = logger.logEnabled
    override val loggerTag: String get() = logger.loggerTag

    /**
     * Read before OnPermissionsLoaded sets it, this delegate throws IllegalStateException. The
     * ErrorState branch of OnPayClicked relies on that to tell whether permissions ever loaded.
     */
    private var canPayForInvoices: Boolean by Delegates.notNull()
    /**
     * Stays null until loadFirstPage succeeds, and each later successful first-page load replaces
     * it. Code that assumes a loaded list reads it through checkNotNull.
     */
    private var pagingSource: PagedList<Invoice>? = null

    /**
     * Holds the job of the most recent loadNextPage call and is never cleared. Joining a finished
     * job returns at once, so a stale value does no harm.
     */
    private var nextPageJob: Job? = null

    /**
     * Only PaymentEvent.Success leads to a reload; other events are ignored. The collection runs
     * in viewModelScope, so it stops when that scope is cancelled.
     */
    private fun listenForPayments() {
        paymentEventsSource.events()
            .onEach { event ->
                if (event == PaymentEvent.Success) {
                    dispatch(Action.OnInvoicesCleared)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The reducer is a function with the current state as receiver. Unqualified listItems and copy
     * refer to the state, and view-model members need this@InvoiceListViewModel where a name is
     * shadowed. Loaders are launched from inside it and send their results back later as new
     * actions.
     */
    override val reducer: (InvoicesListState, Action) -> InvoicesListState =
        fun InvoicesListState.(event: Action): InvoicesListState {
            return when (event) {
                // Navigation is the only result; the state is returned unchanged.
                OnScreenClosed -> {
                    navigation.navigateBack()
                    this
                }

                OnPayClicked ->
                    when (this) {
                        is InvoicesListState.InvoiceListShown -> {
                            // The list is assumed non-empty, since last() throws on an empty list.
                            // A trailing PlaceholderItem marks a failed page load.
                            var itemList = listItems
                            if (itemList.last() is InvoiceListItem.PlaceholderItem) {
                                // The placeholder is dropped and EmptyItem is appended as a
                                // loading marker while the next page is fetched again. For
                                // example, [A, B, Placeholder] becomes [A, B, EmptyItem].
                                itemList = itemList.filterIsInstance<InvoiceListItem.InvoiceItem>() + EmptyItem
                                loadNextPage()
                            }
                            copy(listItems = itemList)
                        }
                        ErrorState -> {
                            // Reloads from the repository, skipping any cached invoices, and shows
                            // the initial state until the result arrives. Permissions are read
                            // again first when they never loaded.
                            if (runCatching { canPayForInvoices }.isSuccess) {
                                // Permissions are already known, so only the invoices need
                                // reloading.
                                loadFirstPage(canGetFromCache = false)
                            } else {
                                checkPermissions()
                            }
                            InvoiceListHelper.initialState()
                        }
                        else -> logUnexpectedState(this, event)
                    }

                OnRetryRequested ->
                    when (this) {
                        is InvoicesListState.InvoiceListShown -> {
                            // Another page is requested only when a paging source exists and its
                            // current page is not the last; otherwise the state stays as it is.
                            pagingSource
                                ?.takeIf { !it.currentPage.isLast }
                                ?.run {
                                    // Inside run the receiver is the PagedList, so listItems and
                                    // copy still come from the state. A trailing InvoiceItem means
                                    // no load is pending. A trailing PlaceholderItem or EmptyItem
                                    // means a load has failed or is still running, so nothing new
                                    // starts.
                                    val itemList = when (listItems.last()) {
                                        is InvoiceListItem.InvoiceItem -> {
                                            val withLoadingItem = listItems + EmptyItem
                                            // This is qualified so the call reaches the view
                                            // model's launcher rather than the PagedList's own
                                            // suspend loadNextPage.
                                            this@InvoiceListViewModel.loadNextPage()
                                            withLoadingItem
                                        }
                                        InvoiceListItem.PlaceholderItem,
                                        EmptyItem,
                                        -> listItems
                                    }
                                    copy(listItems = itemList)
                                }
                                ?: this
                        }
                        InitialState,
                        ErrorState,
                        -> logUnexpectedState(this, event)
                    }

                is OnInvoiceSelectionUpdate ->
                    when (this) {
                        is InvoicesListState.InvoiceListShown -> {
                            // requireNotNull throws IllegalArgumentException if no invoice item
                            // has the id from the event.
                            val invoiceItemToReplace = requireNotNull(
                                listItems
                                    .filterIsInstance<InvoiceListItem.InvoiceItem>()
                                    .firstOrNull { it.invoice.id == event.invoiceId }
                            )
                                .copy(isSelected = event.isSelected)
                            // The updated copy goes to replace, and the bottom block is recomputed
                            // from the resulting list so it matches the new selection.
                            val updatedItems = listItems.replace(invoiceItemToReplace)
                            copy(
                                listItems = updatedItems,
                                bottomBlockState = InvoiceListHelper.bottomBlockFor(
                                    updatedItems,
                                    canPayForInvoices
                                )
                            )
                        }
                        InitialState,
                        ErrorState,
                        -> logUnexpectedState(this, event)
                    }

                is OnInvoiceClicked -> {
                    // The state does not change; only the single tapped invoice is passed to the
                    // detail destination.
                    navigation.forwardTo(destination = Destinations.Payment.Invoice(event.item.invoice))
                    this
                }

                OnAddInvoiceClicked ->
                    when (this) {
                        is InvoicesListState.InvoiceListShown -> {
                            // Marks every invoice item already shown as selected and leaves the
                            // marker items as they are.
                            val updatedList = listItems
                                .map { item ->
                                    when (item) {
                                        is InvoiceListItem.InvoiceItem -> item.copy(isSelected = true)
                                        else -> item
                                    }
                                }
                            // The local name shadows the property, so the qualifier reads the view
                            // model's field. It is non-null here because a shown list can only
                            // come from a successful first-page load.
                            val pagingSource = checkNotNull(this@InvoiceListViewModel.pagingSource)
                            // When pages remain, the rest are fetched in one go and the screen
                            // blocks until OnAllInvoicesLoaded clears isBlockingLoading.
                            val loadMore = !pagingSource.isLastPage
                            if (loadMore) {
                                loadAllInvoicesAsSinglePage()
                            }
                            copy(
                                listItems = updatedList,
                                bottomBlockState = InvoiceListHelper.bottomBlockFor(
                                    updatedList,
                                    canPayForInvoices
                                ),
                                isBlockingLoading = loadMore
                            )
                        }
                        InitialState,
                        ErrorState,
                        -> logUnexpectedState(this, event)
                    }

                OnSelectAllClicked ->
                    when (this) {
                        is InvoicesListState.InvoiceListShown -> {
                            // Clears the selection on every invoice item, and the bottom block is
                            // recomputed to match.
                            val itemList = listItems.map { item ->
                                when (item) {
                                    is InvoiceListItem.InvoiceItem -> item.copy(isSelected = false)
                                    else -> item
                                }
                            }
                            copy(
                                listItems = itemList,
                                bottomBlockState = InvoiceListHelper.bottomBlockFor(
                                    itemList,
                                    canPayForInvoices
                                )
                            )
                        }
                        InitialState,
                        ErrorState,
                        -> logUnexpectedState(this, event)
                    }

                OnSubmitClicked ->
                    when (this) {
                        is InvoicesListState.InvoiceListShown -> {
                            // The state is left unchanged; the selected invoices only feed the
                            // navigation done in startPayment.
                            listItems
                                .filterIsInstance<InvoiceListItem.InvoiceItem>()
                                .filter { it.isSelected }
                                .run { startPayment(selectedInvoices = this.map { it.invoice }) }
                            this
                        }
                        InitialState,
                        ErrorState,
                        -> logUnexpectedState(this, event)
                    }

                is OnPermissionsLoaded -> {
                    // The flag has to be set before any loaded invoice items are built, since each
                    // item and every bottom block reads it.
                    canPayForInvoices = event.canPayForInvoices
                    // The state stays as it is until the first page's result comes back as an
                    // action.
                    loadFirstPage(canGetFromCache = true)
                    this
                }

                // Reached when reading permissions fails, so the screen shows the error state
                // whatever it showed before.
                OnReloadRequested -> ErrorState

                is OnInvoicesLoaded ->
                    when (this) {
                        // A fresh list starts with nothing selected, so the bottom block is built
                        // from an empty list rather than from the new items.
                        ErrorState,
                        InitialState,
                        -> InvoicesListState.InvoiceListShown(
                            listItems = event.page.items.map { invoice ->
                                InvoiceListItem.InvoiceItem(
                                    invoice = invoice,
                                    isSelected = false,
                                    canPayForInvoice = canPayForInvoices
                                )
                            },
                            bottomBlockState = InvoiceListHelper.bottomBlockFor(
                                emptyList(),
                                canPayForInvoices
                            ),
                            isBlockingLoading = false
                        )
                        is InvoicesListState.InvoiceListShown -> {
                            // Only invoice items are kept, which drops any trailing EmptyItem or
                            // PlaceholderItem before the new page is appended. For example, [A,
                            // EmptyItem] plus page [C] gives [A, C].
                            val invoiceItems = listItems.filterIsInstance<InvoiceListItem.InvoiceItem>()
                            val updatedInvoiceItems = event.page.items.map { invoice ->
                                InvoiceListItem.InvoiceItem(
                                    invoice = invoice,
                                    isSelected = false,
                                    canPayForInvoice = canPayForInvoices
                                )
                            }
                            val updatedItems = invoiceItems + updatedInvoiceItems
                            // If neither the old list nor the page has any invoices, the screen
                            // goes back to the initial state.
                            if (updatedItems.isEmpty()) {
                                InitialState
                            } else {
                                copy(
                                    listItems = updatedItems,
                                    bottomBlockState = InvoiceListHelper.bottomBlockFor(
                                        listItems = updatedItems,
                                        canPayForInvoices = canPayForInvoices
                                    )
                                )
                            }
                        }
                    }

                is OnAllInvoicesLoaded ->
                    when (this) {
                        ErrorState,
                        InitialState,
                        -> logUnexpectedState(this, event)
                        is InvoicesListState.InvoiceListShown -> {
                            // Newly loaded invoices are appended, and then every invoice item gets
                            // the same selection. All are selected when every page arrived, and
                            // all are deselected when a page failed. For example, with pages 2 and
                            // 3 loaded and page 4 failing, the list holds pages 1 to 3, none of
                            // them selected.
                            val selected = event.causeWhenFinishedWithError == null
                            val newInvoiceItems =
                                event.invoices.map { invoice ->
                                    InvoiceListItem.InvoiceItem(
                                        invoice = invoice,
                                        isSelected = false,
                                        canPayForInvoice = canPayForInvoices
                                    )
                                }
                            // Invoices from a partial load are kept even when a later page failed.
                            val newItemList = listItems + newInvoiceItems
                            val invoiceItemsHaveBeenReplaced = newItemList
                                .map { item ->
                                    when (item) {
                                        is InvoiceListItem.InvoiceItem -> item.copy(isSelected = selected)
                                        InvoiceListItem.PlaceholderItem,
                                        EmptyItem,
                                        -> item
                                    }
                                }
                            copy(
                                listItems = invoiceItemsHaveBeenReplaced,
                                bottomBlockState = InvoiceListHelper.bottomBlockFor(
                                    listItems = invoiceItemsHaveBeenReplaced,
                                    canPayForInvoices = canPayForInvoices
                                ),
                                isBlockingLoading = false
                            )
                        }
                    }.let { updatedState ->
                        event.causeWhenFinishedWithError?.run { emit(ShowGeneralError(this)) }
                        // The error effect, if any, is emitted only after the new state has been
                        // computed, and it happens whichever state branch was taken.
                        updatedState
                    }

                is OnFailedToLoadInvoices ->
                    when (this) {
                        InvoicesListState.ErrorState,
                        InvoicesListState.InitialState,
                        -> {
                            // With no list on screen, the failure is shown as a general error and
                            // the error state is used.
                            emit(ShowGeneralError(event.cause))
                            InvoicesListState.ErrorState
                        }
                        is InvoicesListState.InvoiceListShown -> {
                            // With a list on screen, no effect is emitted. Existing invoices stay
                            // and a PlaceholderItem is appended so the load can be retried; if no
                            // invoices remain, the error state is used instead.
                            listItems
                                .filterIsInstance<InvoiceListItem.InvoiceItem>()
                                .run {
                                    if (isEmpty()) {
                                        InvoicesListState.ErrorState
                                    } else {
                                        copy(listItems = this + InvoiceListItem.PlaceholderItem)
                                    }
                                }
                        }
                    }

                // Reached after a successful payment. The list is discarded, and the repository is
                // asked again so invoices from the destination's cache are not reused.
                OnInvoicesCleared -> {
                    loadFirstPage(canGetFromCache = false)
                    InvoiceListHelper.initialState()
                }
            }
        }

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so the reducer
     * and the fields above are already set when these calls start.
     */
    init {
        checkPermissions()
        listenForPayments()
    }

    /**
     * The result is not awaited here; success or failure comes back through dispatch as
     * OnInvoicesLoaded or OnFailedToLoadInvoices.
     */
    private fun loadNextPage(): Job =
        viewModelScope.launch {
            // Records this coroutine's own job so that loadAllInvoicesAsSinglePage can wait for
            // it.
            nextPageJob = coroutineContext[Job]
            val action = checkNotNull(pagingSource)
                .loadNextPage()
                .fold(
                    { invoices -> Action.OnInvoicesLoaded(invoices) },
                    { error ->
                        loge(error, "Failed to load invoices summary")
                        Action.OnFailedToLoadInvoices(error.toReadableMessage())
                    }
                )
            dispatch(action)
        }

    /**
     * Pages are fetched one after another until the source reports its last page or a load fails.
     * Whatever was collected is then sent in a single OnAllInvoicesLoaded, together with the
     * readable failure message if there was one.
     */
    private fun loadAllInvoicesAsSinglePage(): Job =
        viewModelScope.launch {
            // A single next page may still be loading; it finishes before the rest are fetched.
            nextPageJob?.join()
            val pagingSource: PagedList<Invoice> = checkNotNull(this@InvoiceListViewModel.pagingSource)
            var failureWhileLoadingMoreInvoices: Throwable? = null
            val invoiceList = buildList<Invoice> {
                while (!pagingSource.isLastPage) {
                    pagingSource.loadNextPage()
                        .onSuccess { invoiceSummary ->
                            addAll(invoiceSummary.items)
                        }.onFailure { error ->
                            failureWhileLoadingMoreInvoices = error
                        }
                    // A failed page ends the loop, so a persistent failure cannot repeat forever,
                    // and the pages already gathered are kept.
                    if (failureWhileLoadingMoreInvoices != null) {
                        break
                    }
                }
            }
            failureWhileLoadingMoreInvoices?.let { error ->
                loge(error, "Failed to load invoices summary")
            }
            dispatch(
                Action.OnAllInvoicesLoaded(
                    invoices = invoiceList,
                    causeWhenFinishedWithError = failureWhileLoadingMoreInvoices?.toReadableMessage()
                )
            )
        }

    private fun loadFirstPage(canGetFromCache: Boolean): Job =
        viewModelScope.launch {
            // Cached invoices are served as a single, already complete page
            val facility: PagedList<Invoice>? =
                destination.takeIf { canGetFromCache }
                    ?.cachedInvoices
                    ?.run {
                        // Because the page is marked last and isLastPage is true, the loop in
                        // loadAllInvoicesAsSinglePage never runs for cached data, and
                        // OnAddInvoiceClicked does not start a full load.
                        val page = PagedList.Page(this, 0, true)
                        object : PagedList<Invoice> {
                            override val currentPage = page
                            override val items: List<Invoice> = this@run
                            override val isLastPage: Boolean = true
                            // Every call returns the same single page again as a success.
                            override suspend fun loadNextPage() = page.success()
                        }
                    }
            // Cached data is wrapped as a success so that both sources share the fold below. The
            // repository is called only when there is no cache or using it is not allowed.
            val maybeSummary =
                facility?.success()
                    ?: fetchInvoiceList.fetchForClinics(
                        clinicIds = destination.invoiceIds
                    )
            val action = maybeSummary.fold(
                { invoiceSource ->
                    this@InvoiceListViewModel.pagingSource = invoiceSource
                    val firstPage = invoiceSource.currentPage
                    Action.OnInvoicesLoaded(firstPage)
                },
                { error ->
                    loge(error, "Failed to load invoices summary")
                    Action.OnFailedToLoadInvoices(error.toReadableMessage())
                }
            )
            dispatch(action)
        }

    private fun startPayment(selectedInvoices: List<Invoice>) {
        // Each invoice is passed on as a pair of its id and invoice_number.
        val invoiceIds = selectedInvoices.map { it.id to it.invoice_number }
        // Amounts are added as BigDecimal, starting from zero. For example, 12.50 and 7.25 give
        // 19.75, and an empty selection gives 0.
        val amount = selectedInvoices.fold(initial = BigDecimal.ZERO) { acc, invoice ->
            acc + invoice.totalAmount.amountValue.toBigDecimal()
        }
        navigation.forwardTo(
            Destinations.Payment.PaymentArgs(
                requests = Destinations.Payment.PaymentArgs.Request.Invoices(invoiceIds, amount)
            )
        )
    }

    private fun checkPermissions(): Job =
        viewModelScope.launch {
            // Paying is allowed only when the cached family user's finances access equals
            // CardListMode.EDIT. A failure to read the user dispatches OnReloadRequested, which
            // leaves canPayForInvoices unset.
            val action = familyUserInteractor.getFamilyUserFromCache()
                .fold({ familyUser ->
                    OnPermissionsLoaded(familyUser.financesAccess == CardListMode.EDIT)
                }, { error ->
                    loge(error, "Failed to load invoices summary")
                    OnReloadRequested
                })
            dispatch(action)
        }
}
