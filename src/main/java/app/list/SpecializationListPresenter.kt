/*
 * Base presenter for lists of SpecializationModelWrapper rows of one SpecializationWrapperType,
 * picked by the subclass. It reads those rows from the local Realm once, on first use, and returns
 * the same results on every call.
 */
package app.list

import app.mvp.ItemListView
import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.realm.RealmResults
import me.ondoc.data.wrappers.SpecializationModelWrapper
import me.ondoc.data.wrappers.SpecializationWrapperType

abstract class SpecializationListPresenter<View : ItemListView<in SpecializationModelWrapper>>(
    val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ItemPresenter<SpecializationModelWrapper, View>(processor), Loadable<SpecializationModelWrapper, View>, TaggedPresenter<View> {

    /**
     * The query is lazy so that it reads wrapperType only after the subclass has set it.
     */
    @Suppress("LeakingThis")
    private val items: Lazy<RealmResults<SpecializationModelWrapper>> = lazy {
        SpecializationModelWrapper.findAllByType(realm, wrapperType)
    }

    abstract val wrapperType: SpecializationWrapperType

    override fun getResults(): RealmResults<SpecializationModelWrapper> = items.value

}
