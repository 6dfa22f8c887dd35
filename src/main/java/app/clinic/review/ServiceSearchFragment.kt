/*
 * Searchable list of priced services within one price section of a clinic. createPresenter builds
 * a ServiceListPresenter on the session store, and its listDelegate acts as both the search
 * delegate and the data source. onViewCreated gives the delegate the clinic and section ids from
 * the arguments, or -1 each when missing, and sets the title. Pull-to-refresh is disabled, but
 * showProgress still drives the refresh indicator. Load-more follows refreshEnabled, which
 * setHasMore updates.
 */
package app.clinic.review

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.clinic.ui3.PriceListItemView
import app.res.ViewIds
import app.mvp.Loadable
import app.search.filter.SearchQueryPresenter
import app.search2.BaseSearchFragment2
import app.viewfinder.lazyFragmentView
import app.widgets.SelectionCallbacks
import emptyview.ItemLayoutRes
import me.ondoc.data.models.PriceListItemModel
import me.ondoc.data.models.PriceListModel
import search.LayoutResources
import stdlib.kotlin.android.ui.widgets.RefreshLayout
import strings.StringRes
import app.bootstrap.DependencyAccess
import app.extensions.setTitle

class ServiceSearchFragment: BaseSearchFragment2<PriceListItemModel, PriceListModel, PriceListItemAdapter>(),
        PriceListItemView,
        SelectionCallbacks<PriceListModel> {

    private val refreshView by lazyFragmentView<RefreshLayout>(ViewIds.container_refresh)

    override fun getSearchDelegate(): SearchQueryPresenter<PriceListItemModel, *> = presenter.listDelegate
    override val dataSource: Loadable<PriceListItemModel, *> get() = getSearchDelegate()
    override val layoutResId: Int = ItemLayoutRes.empty_view_with_title
    override lateinit var presenter: ServiceListPresenter
    override val layoutId: Int get() = LayoutResources.fragment_search_base
    /**
     * Starts true, so loading more is allowed until setHasMore(false) is called.
     */
    private var refreshEnabled = true

    override val isLoadMoreEnabled: Boolean get() = refreshEnabled

    override fun getSearchHintRes(): Int = StringRes.search_examination_service

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips this when the layout has no refresh container.
        refreshView?.setCanRefresh(false)
        // The layout must contain a TextView with android.R.id.text1; without it this line throws.
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.search_service_empty)
        presenter.listDelegate.setClinicId(
            arguments?.getLong("extra::clinic_id", -1) ?: -1
        )
        presenter.listDelegate.setParentId(
                arguments?.getLong("extra::section_id", -1) ?: -1
        )
        setTitle(arguments?.getString("extra::title_string", null))
    }

    override fun createAdapter(): PriceListItemAdapter {
        return PriceListItemAdapter(requireContext(), this)
    }

    override fun showProgress(isRefreshing: Boolean) {
        refreshView?.setRefreshing(isRefreshing)
    }

    override fun setHasMore(hasMore: Boolean) {
        refreshEnabled = hasMore
    }

    override fun onSelected(model: PriceListModel) {

    }

    override fun createPresenter() {
        this.presenter = ServiceListPresenter(DependencyAccess.getSessionStore())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomPaddingWithFab(true)
    }
}
