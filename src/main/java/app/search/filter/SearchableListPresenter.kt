package app.search.filter

/**
 * Query search contract limited to views that take a selection mode.
 */
interface SearchableListPresenter<in Item, in View : SelectionModeView<Item>> : SearchQueryPresenter<Item, View>
