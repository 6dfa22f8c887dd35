/*
 * Shows clinic search results inside the complex search screen. A presenter built from the user id
 * source and the clinic and feature configs owns the results delegate. That delegate serves as the
 * search delegate, the data source, and the target for clinic clicks, filter application and
 * quick-filter toggles. The view side draws the empty state, shows quick filter chips, and opens
 * the filter screen and clinic details. It also assumes it is hosted by
 * `ClinicComplexSearchActivity` when it builds the Google API client.
 */
package me.ondoc.patient.ui.screens.search.clinics

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.search.complex.BaseComplexSearchFragment
import app.clinics.filter.ClinicFilters
import app.clinics.filter.ClinicSearchAdapter
import app.clinics.filter.ClinicSearchAdapterCallbacks
import app.clinics.filter.ClinicSearchResultsPresenter
import app.res.DrawableIds
import app.mvp.InsuranceProgramFilter
import app.mvp.Loadable
import app.navigation7.Navigator
import di.get
import app.bootstrap.AppInjector
import app.user.UserIdSource
import viewext.gone
import app.ui.ext.setVisible
import viewext.visible
import auth.presenter.LogoutAware
import clinic.search.ClinicSearchView
import zalmetec.ClinicsFilterContract.ClinicsFilterMode
import layouts.ItemLayoutRes
import me.ondoc.data.models.filters.ClinicsFilterModel
import core.GoogleApiPartialClient
import search.SearchFilterContract
import strings.StringRes
import playservices.GoogleApiContainer

open class ClinicSearchFragment :
    BaseComplexSearchFragment<Any, ClinicsFilterModel, ClinicSearchAdapter>(),
    ClinicSearchView, LogoutAware, ClinicSearchAdapterCallbacks {

    override val layoutResId: Int = ItemLayoutRes.empty_view_basic
    override val titleResId: Int = StringRes.search_clinics

    override lateinit var presenter: ClinicSearchResultsPresenter

    /**
     * Subclasses override this to change the mode sent to the filter screen. The base value is
     * Other.
     */
    open val filterMode: ClinicsFilterMode
        get() = ClinicsFilterMode.Other

    override fun createAdapter(): ClinicSearchAdapter {
        return ClinicSearchAdapter(requireContext(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEmptyState()
    }

    private fun setEmptyState() {
        view?.findViewById<ImageView>(android.R.id.icon)?.setImageResource(DrawableIds.ph_empty_clinics)
        view?.findViewById<TextView>(android.R.id.text1)?.setText(StringRes.not_found_clinics)
    }

    /**
     * Any pending scroll-to-top is cancelled first, so rapid toggles never queue more than one.
     * Showing the empty view schedules a scroll 64 ms later, while hiding it swaps back to the
     * list at once.
     */
    override fun showEmptyView(show: Boolean) {
        setEmptyViewVisible(show)

        handler.removeCallbacks(scrollToTopRunnable)

        if (show) {
            handler.postDelayed(scrollToTopRunnable, 64)
        } else {
            emptyViewContainer?.gone()
            recyclerView?.visible()
        }
    }

    /**
     * Loading goes through the same delegate that search uses, so both share one state.
     */
    override fun getDataSource(): Loadable {
        return getSearchDelegate()
    }

    /**
     * The presenter is lateinit, so this must run before `getSearchDelegate` or any callback that
     * touches the delegate.
     */
    override fun initPresenter() {
        presenter = ClinicSearchResultsPresenter(
            get<UserIdSource>(),
            AppInjector.appComponent.clinicConfig,
            AppInjector.appComponent.featuresConfig
        )
    }

    override fun getSearchDelegate(): SearchFilterContract<*, *> {
        return presenter.clinicSearchResultsDelegate
    }


    override fun createGoogleApiClient(): GoogleApiPartialClient<*>? {
        // The cast fails unless the host activity is a `ClinicComplexSearchActivity`.
        return GoogleApiPartialClient(requireActivity() as ClinicComplexSearchActivity, this, GoogleApiContainer.API)
    }

    override fun showQuickFilters(quickFilters: List<Pair<String, Boolean>>) {
        setQuickFilters(ClinicFilters.toChipFilters(quickFilters))
        // The filter button shows only when at least one quick filter exists. For example, an
        // empty list hides it.
        filterButton.setVisible(quickFilters.isNotEmpty())
    }

    override fun showSubways(showSubways: Boolean) {
        adapter?.setFilterEnabled(showSubways)
    }

    /**
     * Specialization picks are ignored on this screen.
     */
    override fun onSpecializationSelected(specialization: Triple<Long, String, List<String>>) = Unit

    override fun openClinic(clinic: Pair<Long, String>, address: Triple<Double, Double, String>) {
        // Only the clinic id is used for navigation. The name and the address triple are dropped.
        get<Navigator>().navigate(Navigator.Screen.SyneTec(clinic.first))
    }

    /**
     * This fragment is passed as the result target, so the filter result returns here, and
     * `DefaultFilter` is always the city mode.
     */
    override fun openFilter(requestCode: Int, filter: ClinicsFilterModel) {
        ClinicSearchFilterActivity.launchForResult(
            requireActivity(),
            this,
            requestCode,
            filter,
            filterMode,
            InsuranceProgramFilter.DefaultFilter
        )
    }

    override fun applyFilter(filter: ClinicsFilterModel) {
        presenter.clinicSearchResultsDelegate.applyFilter(filter)
    }

    override fun onClinicClick(clinicId: Long) {
        presenter.clinicSearchResultsDelegate.onClinicClick(clinicId)
    }

    override fun onQuickFilterChecked(quickFilterTag: String, isChecked: Boolean) {
        presenter.clinicSearchResultsDelegate.onQuickFilterChecked(quickFilterTag, isChecked)
    }
}
