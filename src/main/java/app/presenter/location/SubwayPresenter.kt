/*
 * Lists subways of one type from the local Realm store and loads them for a city through
 * countSubways. Subclasses supply subwayType, and callers set cityId before loading.
 */
package app.presenter.location

import app.mvp.ItemListView
import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.FileUploadHost
import chat2.countSubways
import io.reactivex.Flowable
import io.realm.RealmResults
import util.lazilyNullable
import me.ondoc.data.wrappers.SubwayModelWrapper
import me.ondoc.data.wrappers.SubwayWrapperType

abstract class SubwayPresenter<View : ItemListView<in SubwayModelWrapper>>(
    val useCases: FileUploadHost,
    processor: SubscriptionManager
) : ItemPresenter<SubwayModelWrapper, View>(processor), Loadable<SubwayModelWrapper, View>, TaggedPresenter<View> {

    /**
     * Read on every buildLoadRequest call; if left at -1, the request carries -1 as the city id.
     */
    open var cityId: Long = -1
    abstract val subwayType: SubwayWrapperType

    /**
     * The local query filters by subwayType only, not by cityId.
     */
    private val subwayModels by lazilyNullable { SubwayModelWrapper.findAllByType(realm, subwayType) }

    override fun getResults(): RealmResults<SubwayModelWrapper>? = subwayModels

    // The offset is not used: subways are always requested for the selected city.
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> = useCases.countSubways(cityId, subwayType)

}
