/*
 * Base presenter for lists of DirectionModelWrapper rows of one DirectionWrapperType, picked by
 * the subclass. It reads the rows from the local Realm once, on first use. Loading is a request
 * for the count of directions of that type from PatientClinicsApi.
 */
package app.list

import app.mvp.ItemListView
import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.countDirectionsByType
import io.reactivex.Flowable
import io.realm.RealmResults
import me.ondoc.data.wrappers.DirectionModelWrapper
import me.ondoc.data.wrappers.DirectionWrapperType

abstract class DirectionListPresenter<View : ItemListView<in DirectionModelWrapper>>(
    val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ItemPresenter<DirectionModelWrapper, View>(processor), Loadable<DirectionModelWrapper, View>, TaggedPresenter<View> {

    /**
     * The query is lazy because it reads the abstract wrapperType, and a subclass only sets that
     * after this constructor has run.
     */
    @Suppress("LeakingThis")
    private val items: Lazy<RealmResults<DirectionModelWrapper>> = lazy {
        DirectionModelWrapper.findAllByType(realm, wrapperType)
    }

    abstract val wrapperType: DirectionWrapperType

    /**
     * The first call runs the query, and every later call returns that same RealmResults.
     */
    override fun getResults(): RealmResults<DirectionModelWrapper> = items.value

    /**
     * The Flowable emits the direction count for wrapperType, whatever withOffset is.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        return usecases.countDirectionsByType(wrapperType)
    }

}
