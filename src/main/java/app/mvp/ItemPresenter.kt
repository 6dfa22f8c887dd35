/*
 * A paged presenter whose items are read from the results that getResults returns, with a lazily
 * created v0_2 closed on destroy. A change listener pushes the current results to the view; it is
 * passed to the results' p when the view is ready and to v on unbind.
 */
package app.mvp

import app.rx.SubscriptionManager
import io.realm.f1_2
import io.realm.p1_2
import io.realm.ModelChangeListener
import io.realm.p
import io.realm.v
import io.realm.s1_2
import io.realm.v0_2
import io.realm.v_2

abstract class ItemPresenter<Item : v_2, View : ItemListView<in Item>>(
        processor: SubscriptionManager

) : FlowablePagedPresenter<Item, View>(processor), Loadable<Item, View>, TaggedPresenter<View> {

    private val realmLazy: Lazy<v0_2> = f1_2.b()
    val realm: v0_2 get() = realmLazy.value
    /**
     * Open, so subclasses can replace the reaction to changes in the results.
     */
    open val changeListener: ModelChangeListener<p1_2<Item>> = object : s1_2<p1_2<Item>> {

        override fun b(model: p1_2<Item>) {
            // Sends the current results, not the model the callback received, and does nothing
            // when getResults returns null.
            getResults()?.let { view?.setItems(it) }
        }
    }
    /**
     * Final, so items always reads through to results (none while there are no results).
     */
    final override fun getItems(): List<Item> = getResults().orEmpty()


    abstract fun getResults(): p1_2<Item>?

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun unbind() {
        // Runs before super.unbind, so this happens while the presenter is still bound.
        getResults()?.v(changeListener)
        super.unbind()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        // Runs before super.viewIsReady, so the listener is attached before the parent's ready
        // handling.
        getResults()?.p(changeListener)
        super.viewIsReady(isFirstStart)
    }

}
