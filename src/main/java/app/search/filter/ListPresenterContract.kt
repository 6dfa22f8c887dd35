/*
 * Loadable contract whose view must support selection modes.
 */
package app.search.filter

import app.mvp.Loadable

interface ListPresenterContract<Item, View : SelectionModeListView<Item>> : Loadable<Item, View>
