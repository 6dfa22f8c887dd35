/*
 * Keeps a paged, searchable category list for a filter screen, and a reducer turns each Event into
 * the next State. getCategories starts a load, and the load later dispatches OnCategoriesLoaded or
 * OnCategoriesLoadFailed back into the same reducer, so requests and their results travel one
 * loop. Paging state (searchQuery, isLastPageLoaded, searchJob) sits outside State, next to the id
 * list. The selection, expand and collapse reducers all read that list and rebuild row flags from
 * it. Any first-page request resets isLastPageLoaded before it runs.
 */
package analyzes.filter

import analysis.models.AnalyzesCategory
import androidx.lifecycle.viewModelScope
import app.analyzes.destination.Destination
import app.logging.Loggable
import app.logging.Logger2
import app.logging.logError
import app.navigation8.NavigationCommands
import analyzes.filter.BrowseViewModel.ViewState as State
import cart.AnalyzesCategoriesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Reducer-driven view model for a paged, searchable category filter. The selection is kept in
 * selectedCategoryIds rather than in State, and it is reported when Apply is clicked.
 */
class CategoryFilterViewModel(
    private val analyzesCategoriesUseCase: AnalyzesCategoriesUseCase,
    private val requestLimit: Int,
    private val navigation: NavigationCommands<Destination>,
    private val filterUpdatesDispatcher: BodyUpdateSink,
    listOfSelectedCategoryIds: List<Long>,
) : BrowseViewModel(initialState = defaultSelection), Loggable by Logger2.create() {

    /**
     * Copied into a mutable list that the reducers edit in place; the select reducers check
     * contains before adding, so they never add an id that is already present.
     */
    private val selectedCategoryIds = listOfSelectedCategoryIds.toMutableList()

    /**
     * Holds the trimmed query last accepted by reduceSearchQueryChanged; paging, retry and refresh
     * all request pages with it.
     */
    private var searchQuery: String = ""

    // Set once a page comes back shorter than the request limit, so no further pages are requested
    private var isLastPageLoaded = false

    /**
     * Holds the one load started by getCategories, which cancels it before launching the next; a
     * one-character query also cancels it.
     */
    private var searchJob: Job? = null

    /**
     * BackPressed only navigates back and returns the state unchanged; every other branch hands
     * the state to one reduce function.
     */
    override val reducer: (State, Event) -> State = { state, event ->
        when (event) {
            is Event.OnCategoriesLoadFailed -> reduceCategoriesLoadFailed(state)
            is ClearClicked -> reduceClearClicked(state)
            is ApplyFilterClicked -> reduceApplyFilterClicked(state)
            is BackPressed -> navigation.navigateBack().let { state }
            is ListEndReached -> reduceListEndReached(state)
            is OnSearchQueryChanged -> reduceSearchQueryChanged(state, event)
            is LoadRetryClicked -> reduceLoadRetryClicked(state)
            is Event.OnCategoriesLoaded -> reduceCategoriesLoaded(state, event)
            is OnCategorySelected -> reduceCategorySelected(state, event)
            is OnSubcategorySelected -> reduceSubcategorySelected(state, event)
            is CategoryExpanded -> reduceCategoryExpanded(state, event)
            is CategoryCollapsed -> reduceCategoryCollapsed(state, event)
            is RefreshPulled -> reduceRefreshPulled(state)
        }
    }

    init {
        // The first page loads as soon as the view model is built, with an empty query and refresh
        // off, so it goes through the non-refresh branch of reduceCategoriesLoaded.
        getCategories(page = 0, query = searchQuery, refresh = false)
    }

    /**
     * A Clear click clears every selection, in both the rows and selectedCategoryIds.
     * Placeholder rows pass through unchanged.
     */
    private fun reduceClearClicked(state: State): State =
        if (state is State.CategoriesList) {
            val resetItems =
                state.items.map { item ->
                    when (item) {
                        is FilterListItem.FilterCategory -> item.copy(isSelected = false)
                        is FilterListItem.FilterCategoryChild -> item.copy(isSelected = false)
                        FilterListItem.LoadingPlaceholder -> item
                        FilterListItem.EmptyPlaceholder -> item
                        FilterListItem.CategoryPlaceholder -> item
                    }
                }.toMutableList()
            // The ids are cleared along with the row flags, so pages loaded and categories
            // expanded later also show nothing selected.
            selectedCategoryIds.clear()
            state.copy(items = resetItems)
        } else {
            state
        }

    /**
     * OnCategoriesLoadFailed is what a failed load dispatches. If category rows are already shown, any
     * CategoryPlaceholder is swapped for a trailing LoadingPlaceholder; otherwise the whole screen
     * becomes State.LoadError.
     */
    private fun reduceCategoriesLoadFailed(state: State): State =
        if (state is State.CategoriesList) {
            // True when any real category or child row is shown, such as after one page loaded; a
            // list holding only placeholders counts as false and leads to LoadError.
            val isPlaceholderDisplayed =
                state.items.any { it is FilterListItem.FilterCategory || it is FilterListItem.FilterCategoryChild }

            if (isPlaceholderDisplayed) {
                val itemsWithoutPlaceholders =
                    state.items.filter { it !is FilterListItem.CategoryPlaceholder }
                // The LoadingPlaceholder appended here is what reduceLoadRetryClicked strips
                // before it adds a CategoryPlaceholder again.
                state.copy(items = itemsWithoutPlaceholders + FilterListItem.LoadingPlaceholder)
            } else {
                State.LoadError
            }
        } else {
            state
        }

    private fun reduceCategoriesLoaded(
        state: State,
        event: Event.OnCategoriesLoaded,
    ): State {
        // The id list is copied into a set once so the per-row lookups below do not rescan the
        // list.
        val selectedIds = selectedCategoryIds.toSet()
        val newListItems =
            event.items.map { category ->
                val filterCategory = AnalyzesCategory(category.id, category.title, category.children)
                // Each new row starts collapsed and shows its arrow only when it has children;
                // null children counts as none.
                FilterListItem.FilterCategory(
                    filterCategory,
                    selectedIds.contains(category.id),
                    isCollapsed = true,
                    isArrowVisible = category.children?.isNotEmpty() ?: false,
                )
            }.toMutableList()
        // Example: with requestLimit 20, a page of 7 sets the flag, and reduceListEndReached then
        // stops requesting. A full page of 20 leaves paging open, and the next request may come
        // back empty.
        isLastPageLoaded = newListItems.isEmpty() || newListItems.size < requestLimit

        // A refresh result replaces every row, puts an EmptyPlaceholder at the head, and clears
        // isRefreshing.
        return if (event.isRefreshing) {
            State.CategoriesList(
                items = listOf(FilterListItem.EmptyPlaceholder) + newListItems,
                isRefreshing = false,
            )
        } else {
            if (state is State.CategoriesList) {
                // Only top-level category rows are kept, so child rows and placeholders, including
                // a trailing CategoryPlaceholder, are dropped before the new page is appended.
                val oldItems =
                    state.items.filterIsInstance<FilterListItem.FilterCategory>()
                // Since oldItems holds only FilterCategory rows, the leading EmptyPlaceholder
                // appears once. Example: 20 old rows plus 7 new gives 28 items.
                val mergedItems = listOf(FilterListItem.EmptyPlaceholder) + oldItems + newListItems
                if (mergedItems.isNotEmpty()) {
                    state.copy(items = mergedItems)
                } else {
                    State.Empty
                }
            } else {
                // When the current state is not a CategoriesList, the page is shown without a
                // leading EmptyPlaceholder, and an empty page gives State.Empty.
                if (newListItems.isNotEmpty()) {
                    State.CategoriesList(items = newListItems, isRefreshing = false)
                } else {
                    State.Empty
                }
            }
        }
    }

    private fun reduceLoadRetryClicked(state: State): State =
        when (state) {
            is State.CategoriesList -> {
                // The offset is the number of top-level rows already loaded; for example, 40 rows
                // request offset 40.
                val itemsCount = state.items.count { it is FilterListItem.FilterCategory }
                getCategories(page = itemsCount, query = searchQuery, refresh = false)
                val currentItems =
                    state.items.filter { item ->
                        item !is FilterListItem.LoadingPlaceholder
                    }
                // The LoadingPlaceholder is replaced by a CategoryPlaceholder, which also stops
                // reduceListEndReached from requesting the same page while this request runs.
                state.copy(items = currentItems + FilterListItem.CategoryPlaceholder)
            }
            is State.LoadError -> {
                // Paging is reopened and page 0 is requested as a refresh, so the result replaces
                // the list; defaultSelection is shown until it arrives.
                isLastPageLoaded = false
                getCategories(page = 0, query = searchQuery, refresh = true)
                defaultSelection
            }
            // A retry while Empty throws IllegalStateException.
            State.Empty -> error("Unexpected state: $state")
        }

    private fun reduceCategorySelected(
        state: State,
        event: OnCategorySelected,
    ): State =
        if (state is State.CategoriesList) {
            // Selecting adds the category's id and each child id that is absent. If the parent id
            // is already present, nothing is added. Deselecting removes every copy of the parent
            // id and one copy of each child id.
            if (event.isSelected) {
                if (!selectedCategoryIds.contains(event.category.item.id)) {
                    selectedCategoryIds.add(event.category.item.id)
                    event.category.item
                        .children
                        ?.forEach { child ->
                            if (!selectedCategoryIds.contains(child.id)) {
                                selectedCategoryIds.add(child.id)
                            }
                        }
                }
            } else {
                selectedCategoryIds.removeAll { it == event.category.item.id }
                event.category.item
                    .children
                    ?.forEach { child ->
                        selectedCategoryIds.remove(child.id)
                    }
            }
            // Flags are recomputed from the id list for every row, so child rows that are shown
            // follow their parent's choice; placeholders pass through.
            val modifiedItems = state.items.map { item ->
                when (item) {
                    is FilterListItem.FilterCategory -> {
                        val isSelected = selectedCategoryIds.contains(item.item.id)
                        item.copy(isSelected = isSelected)
                    }
                    is FilterListItem.FilterCategoryChild -> {
                        val isSelected = selectedCategoryIds.contains(item.item.id)
                        item.copy(isSelected = isSelected)
                    }
                    else -> item
                }
            }
            state.copy(items = modifiedItems)
        } else {
            state
        }

    private fun reduceSubcategorySelected(
        state: State,
        event: OnSubcategorySelected,
    ): State =
        if (state is State.CategoriesList) {
            // A subcategory toggles only its own id; the parent's id is not added or removed, even
            // when all of its children end up selected.
            if (event.isSelected) {
                if (!selectedCategoryIds.contains(event.category.item.id)) {
                    selectedCategoryIds.add(event.category.item.id)
                }
            } else {
                selectedCategoryIds.remove(event.category.item.id)
            }
            val modifiedItems = state.items.map { item ->
                when (item) {
                    is FilterListItem.FilterCategory -> {
                        val isSelected = selectedCategoryIds.contains(item.item.id)
                        item.copy(isSelected = isSelected)
                    }
                    is FilterListItem.FilterCategoryChild -> {
                        val isSelected = selectedCategoryIds.contains(item.item.id)
                        item.copy(isSelected = isSelected)
                    }
                    else -> item
                }
            }
            state.copy(items = modifiedItems)
        } else {
            state
        }

    private fun reduceCategoryExpanded(
        state: State,
        event: CategoryExpanded,
    ): State =
        if (state is State.CategoriesList) {
            // Child rows are built from the category's own data, with flags read from the id list;
            // null children adds no rows.
            val childrenItems =
                event.category.item.children?.map { item ->
                    val isSelected = selectedCategoryIds.contains(item.id)
                    FilterListItem.FilterCategoryChild(item, isSelected)
                } ?: emptyList()
            val list = state.items.flatMap { item ->
                if (item.id == event.category.id) {
                    // The stored row is replaced by the event's copy. Example: expanding A with
                    // children a1 and a2 turns [A, B] into [A expanded, a1, a2, B].
                    listOf(event.category.copy(isCollapsed = false)) + childrenItems
                } else {
                    listOf(item)
                }
            }
            state.copy(items = list)
        } else {
            state
        }

    private fun reduceCategoryCollapsed(
        state: State,
        event: CategoryCollapsed,
    ): State =
        if (state is State.CategoriesList) {
            // These rows are rebuilt with the current flags because removeAll below matches by
            // equality, and it removes only shown rows equal to these rebuilt items.
            val childrenItems =
                event.category.item.children?.map { item ->
                    val isSelected = selectedCategoryIds.contains(item.id)
                    FilterListItem.FilterCategoryChild(item, isSelected)
                } ?: emptyList()
            val modifiedItems =
                state.items
                    .map { item ->
                        if (item.id == event.category.id) {
                            event.category.copy(isCollapsed = true)
                        } else {
                            item
                        }
                    }.toMutableList()
            modifiedItems.removeAll(childrenItems)
            state.copy(items = modifiedItems)
        } else {
            state
        }

    /**
     * Reloads the first page with the current searchQuery and reopens paging. LoadError and Empty
     * ignore the event.
     */
    private fun reduceRefreshPulled(state: State): State =
        when (state) {
            is State.CategoriesList -> {
                isLastPageLoaded = false
                getCategories(page = 0, query = searchQuery, refresh = true)
                // isRefreshing stays true until a refresh result reaches reduceCategoriesLoaded,
                // which builds a new list with it false.
                state.copy(isRefreshing = true)
            }
            is State.LoadError,
            State.Empty,
            -> state
        }

    private fun reduceSearchQueryChanged(
        state: State,
        event: OnSearchQueryChanged,
    ): State {
        val trimmedQuery = event.query.trim().toString()
        when {
            // Example: "a" is stored and cancels any running load, with no new request. "ab", or
            // clearing back to "" after "a", differs from the stored query and reloads page 0 as a
            // refresh. "ab " after "ab" trims to the same text and does nothing.
            trimmedQuery.isNotEmpty() && trimmedQuery.length < 2 -> {
                searchQuery = trimmedQuery
                searchJob?.cancel()
            }
            trimmedQuery != searchQuery -> {
                searchQuery = trimmedQuery
                isLastPageLoaded = false
                getCategories(page = 0, query = searchQuery, refresh = true)
            }
        }
        // The state is returned unchanged; the rows change only when the requested page arrives
        // through OnCategoriesLoaded.
        return state
    }

    private fun reduceApplyFilterClicked(state: State): State {
        // The current id list is emitted before navigating back; the returned state is untouched.
        filterUpdatesDispatcher.emit(BodyUpdateSink.BodyUpdate.OnCategoriesSelected(selectedCategoryIds))
        navigation.navigateBack()
        return state
    }

    private fun reduceListEndReached(state: State): State =
        if (!isLastPageLoaded && state is State.CategoriesList) {
            val lastItem = state.items.lastOrNull()
            // A trailing CategoryPlaceholder marks a page request already in progress, so repeated
            // end-of-list events do not start duplicates.
            if (lastItem !is FilterListItem.CategoryPlaceholder) {
                getCategories(
                    page = state.items.count { it is FilterListItem.FilterCategory },
                    query = searchQuery,
                    refresh = false,
                )
                val itemsWithPlaceholder = state.items + FilterListItem.CategoryPlaceholder
                state.copy(items = itemsWithPlaceholder)
            } else {
                state
            }
        } else {
            state
        }

    /**
     * All loading goes through this method; callers pass a row count or 0 as page, and the result
     * returns as an Event instead of a direct state change.
     */
    private fun getCategories(
        page: Int,
        query: String,
        refresh: Boolean,
    ) {
        // Cancelling first leaves at most one load started here running at a time.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // loadCategories returns a Result, and its onSuccess or onFailure handler dispatches
            // the matching event to the reducer.
            analyzesCategoriesUseCase.loadCategories(offset = page, limit = requestLimit, searchQuery = query)
                .onSuccess { items -> dispatch(Event.OnCategoriesLoaded(items, refresh)) }
                .onFailure { throwable ->
                    logError(loggerTag, throwable, "Failed to load categories")
                    // On failure the error is logged and OnCategoriesLoadFailed is dispatched, which swaps in
                    // a loading row or the LoadError state.
                    dispatch(Event.OnCategoriesLoadFailed)
                }
        }
    }
}
