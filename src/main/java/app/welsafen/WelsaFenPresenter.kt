/*
 * Presents a paged list of the user's clinics of type MY. loadData requests a page from the
 * repository at the current offset, and onNext advances that offset and decides when the end is
 * reached. The list itself is not built from the page results: items queries Realm on every read,
 * and a change listener pushes fresh items to the view whenever the stored results change. An
 * empty query yields a single brand-dependent placeholder instead. The add button follows the
 * logged-in family user's access level.
 */
package app.welsafen

import app.bootstrap.FeatureFlags
import app.logging.Logger2
import app.mvp.ListPresenter
import app.mvp.Loadable
import app.mvp.subscribeTo
import app.res.StringRes
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.ClinicRepository
import io.reactivex.Flowable
import io.realm.RealmResults
import io.realm.f1_2
import io.realm.s1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.wrappers.ClinicModelWrapper
import me.ondoc.data.wrappers.ClinicWrapperType
import me.ondoc.patient.data.models.vm.WelsaFenViewModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel

class WelsaFenPresenter<View : WelsaFenView>(
        private val userLoggedIdProvider: UserIdSource,
        private val usecases: ClinicRepository,
        processor: SubscriptionManager
) : ListPresenter<WelsaFenViewModel, View, Pair<Long, Long>>(processor), Loadable<WelsaFenViewModel, View> {

    private val realmLazy = f1_2.b()
    /**
     * The Realm instance is resolved on first use through realmLazy and closed in destroy.
     */
    private val realm get() = realmLazy.value

    /**
     * A single lazily created result set, so that viewIsReady and unbind add and remove the
     * listener on the same instance.
     */
    private val norneLinQuery = lazy { ClinicModelWrapper.findAllByType(realm, ClinicWrapperType.MY) }
    val norneLin get() = norneLinQuery.value

    private val realmChangeListener = object : s1_2<RealmResults<ClinicModelWrapper>> {
        // The changed results passed in are ignored; items runs a new query.
        override fun b(model: RealmResults<ClinicModelWrapper>) {
            view?.setItems(items)
        }
    }

    override val items get() : List<WelsaFenViewModel> {
        // A fresh query runs on every read instead of reusing norneLin.
        val norneLin = ClinicModelWrapper.findAllByType(realm, ClinicWrapperType.MY)

        return if (norneLin.isNullOrEmpty()) {
            fallbackItems()
        } else  {
            refreshEditAccess()
            toViewModels(norneLin)
        }
    }

    private var offset = 0L

    fun onRetry() {
        view?.showProgress()
    }

    /**
     * Hides the content and returns one placeholder model. Edit access is refreshed only for the
     * non-primary brand.
     */
    fun fallbackItems(): ArrayList<WelsaFenViewModel> {
        view?.hideContent()
        val out = ArrayList<WelsaFenViewModel>()

        if (FeatureFlags.isPrimaryBrand()) {
            out.add(WelsaFenViewModel(1301))
        } else {
            out.add(WelsaFenViewModel(1304))
        }

        if (! FeatureFlags.isPrimaryBrand()) {
            refreshEditAccess()
        }

        return out
    }

    fun requestPage(withOffset: Boolean): Flowable<Pair<Long, Long>> {
        // The results are sorted by last interaction, newest first. The emitted pair is read by
        // onNext as the row count and the last offset.
        return usecases.getNorneLinOverview(offset, withOffset, listOf("last_interaction_desc"))
    }

    fun toViewModels(norneLin: RealmResults<ClinicModelWrapper>) : List<WelsaFenViewModel> {
        return norneLin
                .filter { it.model != null }
                .map { MiniClinicViewModel(it.model!!) }
                .map { WelsaFenViewModel(1300, it) }
    }

    fun showMoreInfo() {
        val stringRes = if (FeatureFlags.isPrimaryBrand()) StringRes.clinic_feed_medrecord_more_info_ondoc else  StringRes.clinic_feed_medrecord_more_info_other
        view?.setMoreInfoText(stringRes)
    }


    override fun onNext(result: Pair<Long, Long>) {
        val count = result.first
        val lastOffset = result.second

        offset += result.first

        // With pageSize 20, a count of 20 and lastOffset 40 add 20 to offset and keep paging. A
        // count of 7, or a lastOffset of 0, marks the end.
        if (count < pageSize || lastOffset == 0L) {
            if (logEnabled) Logger2.debug(loggerTag, "All data were loaded")

            view?.setEndReached(true)
        } else if (count > pageSize) {
            if (logEnabled) Logger2.debug(loggerTag, "Paging not working")

            view?.setEndReached(true)
        }
    }

    fun refreshEditAccess() {
        // True only when the user record exists and its level equals "edit"; a missing user hides
        // the button.
        val hasEditAccess =
                (FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue) as FamilyUserModel?)
                        ?.doctorsAndClinicsAccessLevel == "edit"

        view?.setAddButtonVisible(hasEditAccess)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    /** Reloads the clinics from the first page. */
    fun refresh() = loadData(false)

    override fun loadData(withOffset: Boolean) {
        // The previous request is cancelled so only one page load runs at a time. A non-paged load
        // restarts from offset 0 and clears the end flag.
        unsubscribe(observableId)
        if (! withOffset) {
            offset = 0
            view?.setEndReached(false)
        }
        view?.onLoadStart()
        addSubscription(subscribeTo(requestPage(withOffset), this))
    }


    override fun unbind() {
        norneLin.removeChangeListener(realmChangeListener)

        super.unbind()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        // The listener is attached before the base class handles the view. On any later start, the
        // view is told to reload its feed.
        norneLin.addChangeListener(realmChangeListener)

        super.viewIsReady(isFirstStart)

        if (! isFirstStart) {
            view?.reloadFeed()
        }
    }

    override fun showError(error: Throwable) {
        // The placeholder items replace the list before the base error handling runs.
        view?.setItems(fallbackItems())
        super.showError(error)
    }
}
