/*
 * Presenter contract for loading list data, from the start or continuing.
 */
package app.mvp

interface Loadable<Item, View : PagedView<in Item>> : TaggedPresenter2<View> {
    fun loadData(withOffset: Boolean = false)
}
