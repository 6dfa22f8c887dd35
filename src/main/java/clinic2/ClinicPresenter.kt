/*
 * Shows the locally stored clinics of one type as a list. Each subclass picks that type through
 * getClinicType, and a selected clinic id is passed to the bound view to open.
 */
package clinic2

import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.ClinicRepository
import io.realm.RealmResults
import me.ondoc.data.wrappers.ClinicModelWrapper
import me.ondoc.data.wrappers.ClinicWrapperType

abstract class ClinicPresenter<View: ClinicView>(private val usecases: ClinicRepository, processor: SubscriptionManager)
    : ItemPresenter<ClinicModelWrapper, View>(processor), Loadable<ClinicModelWrapper, View>, TaggedPresenter<View> {

    /**
     * The query runs only on first access, so getClinicType must already return its final value by
     * then; later calls reuse the same results.
     */
    private val clinicsLazy = lazy { ClinicModelWrapper.findAllByType(realm, getClinicType()) }


    override fun getResults(): RealmResults<ClinicModelWrapper> = clinicsLazy.value

    fun getUseCases(): ClinicRepository = usecases

    abstract fun getClinicType(): ClinicWrapperType

    fun onClinicSelected(clinicId: Long) {
        view?.openClinic(clinicId)
    }

}
