/*
 * Paged list of the user's doctors, stored in Realm. loadData resets the offset on a fresh load.
 * loadPage fetches the doctor count into doctorCount, then fetches the page at the current offset
 * sorted by last interaction. onNext advances the offset, decides whether the end is reached and
 * pushes items. items reads MY doctors from Realm and shows a 1401 or 1402 placeholder item in
 * place of doctors when one applies. A shimmer shows on first start until the first page arrives.
 */
package doctor.feed

import app.bootstrap.FeatureFlags
import app.logging.Logger2
import app.mvp.ListPresenter
import app.mvp.Loadable
import app.mvp.observe
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmResults
import io.realm.f1_2
import me.ondoc.data.wrappers.DoctorModelWrapper
import me.ondoc.data.wrappers.DoctorWrapperType
import me.ondoc.patient.data.models.vm.DoctorFeedViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

class DoctorFeedPresenter<View : DoctorFeedView>(
        private val useCases: PatientClinicsApi,
        processor: SubscriptionManager
) : ListPresenter<DoctorFeedViewModel, View, Pair<Long, Long>>(processor),
        Loadable<DoctorFeedViewModel, View> {

    private val realm: Realm by f1_2.b()

    /**
     * The total from getDoctorCount. hasLoadedDoctors tests it, and items passes that test to
     * buildFeed as hasClinics.
     */
    private var doctorCount: Int = 0

    private var offset: Long = 0

    override fun showError(error: Throwable) {
        view?.setItems(buildFeed(true, false))
        super.showError(error)
    }

    /**
     * With no MY doctors in Realm and doctorCount 3, buildFeed(false, true) gives the 1401 item.
     * With doctors present, buildFeed returns empty and the doctor rows are used. Each read also
     * sets clinic and feed visibility on the view.
     */
    override val items: List<DoctorFeedViewModel> get() {
        val doctors = DoctorModelWrapper.findAllByType(realm, DoctorWrapperType.MY)

        return buildFeed(doctors.isNotEmpty(), hasLoadedDoctors())
                .run { if (isEmpty()) toViewModels(doctors) else this }
    }

    fun hasLoadedDoctors() = doctorCount > 0

    /**
     * Skips wrappers whose model is null, and every row uses view type 1400.
     */
    fun toViewModels(results: RealmResults<DoctorModelWrapper>): List<DoctorFeedViewModel> =
        results
            .filter { it.model != null }
            .map { DoctorFeedViewModel(1400, MiniDoctorViewModel(it.model!!)) }

    fun buildFeed(hasDoctors: Boolean, hasClinics: Boolean): List<DoctorFeedViewModel> {
        // 1402: neither doctors nor clinics, 1401: no doctors
        val item: DoctorFeedViewModel? = when {
            !(hasDoctors || hasClinics) -> DoctorFeedViewModel(1402)
            !hasDoctors -> DoctorFeedViewModel(1401)
            else -> null
        }

        // The feed stays visible unless the 1402 item is chosen, meaning neither doctors nor
        // clinics.
        run {
            view?.setClinicsVisible(hasClinics)
            view?.setFeedVisible(item?.viewType != 1402)
        }

        return item?.let(::listOf).orEmpty()
    }

    override fun loadData(withOffset: Boolean) {
        // Drops any page still in flight, so a stale result cannot advance offset twice.
        unsubscribe(observableId)
        if (!withOffset) {
            offset = 0
            view?.setEndReached(false)
        }
        view?.onLoadStart()
        addSubscription(observe(
                loadPage(withOffset),
                this))
    }

    fun loadPage(withOffset: Boolean): Flowable<Pair<Long, Long>> {
        return useCases.getDoctorCount(0, enableLoader = false, archived = null)
                .doOnNext { doctorCount = it.second.toInt() }
                .flatMap { useCases.getDoctorsPage(offset, withOffset, listOf("last_interaction_desc")) }
    }

    /**
     * With a pageLimit of 20, a page of 20 with total 50 leaves paging open, and a page of 7 or a
     * total of 0 ends it. A page of 25 logs a paging fault and also ends it.
     */
    override fun onNext(pageData: Pair<Long, Long>) {
        offset += pageData.first
        val pageSize = pageData.first
        val total = pageData.second
        when {
            pageSize >= pageLimit && total != 0L -> {
                if (pageSize > pageLimit) {
                    if (logEnabled) Logger2.log(loggerTag, "Paging not working")
                    view?.setEndReached(true)
                }
            }

            else -> {
                if (logEnabled) Logger2.log(loggerTag, "All data were loaded")
                view?.setEndReached(true)
            }
        }
        view?.setItems(items)
        // On the first start the first page replaces the shimmer with the placeholder.
        if (isFirstStart) {
            view?.setShimmerVisible(false)
            view?.setPlaceholderVisible(true)
        }
    }

    fun onGoToSearch(filterDiff: HashMap<String, Any>?) {
        // Opens plain search only when no doctors were counted and the isOndoc2 flag is on.
        if (!hasLoadedDoctors() && FeatureFlags.isOndoc2()) view?.openSearch()
        else view?.openSearchWithFilters(filterDiff)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) {
            view?.setShimmerVisible(true)
            view?.setPlaceholderVisible(false)
        }
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }
}
