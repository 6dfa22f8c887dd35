package app.search.filter

import app.mvp.Loadable

/**
 * Loadable presenter whose view takes a selection mode.
 */
interface ListPresenterContract<in Item, in View : SelectionModeListView<Item>> : Loadable<Item, View>
