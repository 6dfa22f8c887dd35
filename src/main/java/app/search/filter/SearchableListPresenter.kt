/*
 * Query presenter restricted to views that accept a selection mode.
 */
package app.search.filter

interface SearchableListPresenter<Item, View : SelectionModeView<Item>> : SearchQueryPresenter<Item, View>
