/*
 * Runs a selectable city search and returns the chosen city to the calling activity. initPresenter
 * reads the filter mode from the arguments and builds the presenter from dependency singletons and
 * a use case resolved from the Koin scope. Both the data source and the search listener resolve to
 * that presenter's city search delegate, so initPresenter must run before either is read. Picking
 * a city puts its triple under extra::city with an OK result and finishes the activity. Clearing
 * puts the empty triple there with an OK result but leaves the activity open.
 */
package app.city

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.koin2.getKoinScope
import app.extensions.booleanArgument
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.bootstrap.DependencyAccess
import app.search.filter.CitySearchView
import app.search.filter.SearchQueryPresenter
import app.mvp.Loadable
import app.widgets.SelectionMode
import app.mvp.InsuranceProgramFilter as ReferralState
import app.rx.SubscriptionManager
import auth.presenter.LogoutAware
import clinics.search.results.FetchCitiesWithInsuranceUseCase
import me.ondoc.data.models.getEmptyCityTriple
import me.ondoc.data.wrappers.CityModelWrapper
import chat2.PatientClinicsApi
import strings.StringRes
import app.search2.SelectableSearchFragment

class CitySearchFragment : SelectableSearchFragment<CityModelWrapper, Triple<Long, String, Int>, CityListAdapter>(), CitySearchView, LogoutAware, CityCallbacks {
    override lateinit var presenter: CitySearchDelegates

    override val titleResId = StringRes.search_city
    override val queryHintResId: Int get() = titleResId

    override val dataSource: Loadable<CityModelWrapper, *> get() = searchListener

    override fun initPresenter() {
        val apiService: PatientClinicsApi = DependencyAccess.settingsStore
        val subscriptionManager: SubscriptionManager = DependencyAccess.sessionStore
        val bundle: Bundle = requireArguments()
        // The class-typed getParcelable overload exists only from API 33, so older releases fall
        // back to the deprecated untyped call.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("OPERATION_MODE", ReferralState::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("OPERATION_MODE")
        }
        // A missing OPERATION_MODE fails fast with an IllegalStateException naming the bundle, and
        // a value of another type fails on the cast, so a presenter is never built without a
        // filter mode.
        val operationMode = checkNotNull(parcelable) {
            "No required Parcelable for key: OPERATION_MODE in the bundle: $bundle"
        } as ReferralState
        val future = getKoinScope().get<FetchCitiesWithInsuranceUseCase>()

        presenter = CitySearchDelegates(
            usecases = apiService,
            processor = subscriptionManager,
            mode = operationMode,
            fetchCitiesWithInsurance = future
        )
    }

    private val canClearFilter by booleanArgument("extra::can_clear_filter", default = true)

    override val logEnabled: Boolean
        get() = true

    /**
     * Because presenter is lateinit, reading this before initPresenter throws an
     * UninitializedPropertyAccessException.
     */
    override val searchListener: SearchQueryPresenter<CityModelWrapper, *> get() = presenter.citySearchDelegate

    /**
     * Multiple selection follows the clear-filter argument, so it is on when the caller omits that
     * extra.
     */
    override fun canSelectMultiple(): Boolean = canClearFilter

    override fun createAdapter(selectionMode: SelectionMode): CityListAdapter =
        CityListAdapter(
            requireContext(),
            selectionMode,
            this
        )

    /**
     * Unlike onSelected, this does not finish the activity, so the empty triple reaches the caller
     * only when the screen closes some other way.
     */
    override fun clearSelection() {
        val intent = Intent()
        intent.putExtra("extra::city", getEmptyCityTriple())

        setResultCode(resultOk(), intent)
    }

    override fun onSelected(city: Triple<Long, String, Int>) {
        val intent = Intent()
        intent.putExtra("extra::city", city)

        setResultCode(resultOk(), intent)
        finishActivity()
    }
}
