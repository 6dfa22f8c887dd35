/*
 * Searchable list of a clinic's price list sections, loaded through the list delegate of a
 * ServiceSelectionPresenter. That delegate serves as both the search source and the loadable data
 * source, and it receives the clinic id once the view exists. Tapping a section opens
 * ClinicPriceListActivity for that section. The presenter drives paging and the refresh spinner
 * through setHasMore and showProgress.
 */
package me.ondoc.patient.ui.screens.clinics.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.clinic.review.PriceListAdapter
import app.clinic.review.ServiceSelectionPresenter
import commonresources.ItemLayoutRes
import me.ondoc.data.models.PriceListModel
import app.mvp.Loadable
import app.clinic.ui3.PriceListView
import app.search2.BaseSearchFragment2
import app.search.filter.SearchQueryPresenter
import searchresources.LayoutResources
import stdlib.kotlin.android.ui.widgets.RefreshLayout
import strings.StringRes
import app.viewfinder.lazyFragmentView
import app.res.ViewIds
import app.widgets.SelectionCallbacks

class PriceListSearchFragment : BaseSearchFragment2<PriceListModel, PriceListModel, PriceListAdapter>(), PriceListView, SelectionCallbacks<PriceListModel> {

    override val layoutId: Int = LayoutResources.fragment_search_base

    override fun getSearchHintRes() = StringRes.search_examination
    private val directionHintRes = StringRes.search_choose_direction
    override val layoutResId = ItemLayoutRes.empty_view_with_title

    override lateinit var presenter: ServiceSelectionPresenter

    /**
     * presenter is lateinit, so this must run before anything reads presenter or its listDelegate.
     */
    override fun initPresenter() {
        presenter = ServiceSelectionPresenter(DependencyAccess.getSessionStore())
    }

    val refreshView: RefreshLayout? by lazyFragmentView(ViewIds.container_refresh)
    private var refreshEnabled: Boolean = true

    /**
     * When the presenter reports no further pages, load more stays off until it reports more
     * again.
     */
    override fun setHasMore(hasMore: Boolean) {
        refreshEnabled = hasMore
    }

    override val isLoadMoreEnabled: Boolean
        get() = refreshEnabled

    override fun createAdapter(): PriceListAdapter {
        return PriceListAdapter(requireContext(), this)
    }

    override fun getSearchDelegate(): SearchQueryPresenter<PriceListModel, *> = presenter.listDelegate

    override val dataSource: Loadable<PriceListModel, *>
        get() = getSearchDelegate()

    /**
     * Passing the section id and title makes the activity host ServiceSearchFragment. A missing
     * argument gives a clinic id of -1.
     */
    override fun onSelected(model: PriceListModel) {
        ClinicPriceListActivity.startWithSection(requireActivity(), arguments?.getLong("extra::clinic_id", -1L)
                ?: -1L, model.id, model.title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomPaddingWithFab(true)

    }

    fun getDirectionHintRes(): Int {
        return directionHintRes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.search_examination_empty)

        // The id is read from the fragment arguments under the same key the activity puts in its
        // extras. With no arguments or no key, -1 is set.
        presenter.listDelegate.setClinicId(arguments?.getLong("extra::clinic_id", -1L) ?: -1L)
    }

    override fun showProgress(show: Boolean) {
        // refreshView may be null when the layout lacks that view, and then no spinner is shown.
        refreshView?.isRefreshing = show
    }

}
