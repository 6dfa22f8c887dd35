/*
 * Lists cities of one type from the local Realm store and loads more through FileUploadHost's
 * countCities. Subclasses choose cityType, which both the local query and the load request use.
 */
package app.presenter.location

import app.mvp.ItemListView
import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.FileUploadHost
import chat2.countCities
import io.reactivex.Flowable
import io.realm.RealmResults
import util.lazilyNullable
import me.ondoc.data.wrappers.CityModelWrapper
import me.ondoc.data.wrappers.CityWrapperType

abstract class CityPresenter<View : ItemListView<in CityModelWrapper>>(
    val useCases: FileUploadHost,
    processor: SubscriptionManager
) : ItemPresenter<CityModelWrapper, View>(processor), Loadable<CityModelWrapper, View>, TaggedPresenter<View> {

    abstract val cityType: CityWrapperType

    /**
     * Filtered by cityType only; getResults returns this value, which may be null.
     */
    private val cityModels by lazilyNullable {
        CityModelWrapper.findAllByType(realm, cityType)
    }

    override fun getResults(): RealmResults<CityModelWrapper>? = cityModels
    /**
     * The Flowable emits an Int count; withOffset is forwarded unchanged.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> = useCases.countCities(withOffset, cityType)

}
