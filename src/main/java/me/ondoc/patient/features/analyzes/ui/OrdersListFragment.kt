/*
 * Lists the user's orders through OrdersAdapter and dispatches each gesture as an action to the
 * view model. Koin creates it as AnalyzesOrdersViewModelImpl, and it is used as
 * OrderDetailsBaseViewModel. Back, pull-to-refresh, the retry row and reaching the list's end each
 * dispatch one action. An order click dispatches OpenOrderDetails with the row as its shared
 * element. The state flow alone sets the empty text, the refresh spinner and the rows.
 */
package me.ondoc.patient.features.analyzes.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analyzes.orders.AnalyzesOrdersViewModelImpl
import analyzes.orders.OnBackClicked
import analyzes.orders.OnCancelClicked
import analyzes.orders.OnDismiss
import analyzes.orders.OnRefresh
import analyzes.orders.OpenOrderDetails
import analyzes.orders.OrderDetailsBaseViewModel
import app.analyzes.destination.Destination
import app.locale.LocaleProvider
import app.navigation8.withSharedElement
import app.showcase.adapter.OrdersAdapter
import app.ui.util2.TimeZoneProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.navigation.DestinationFragment

/** My lab orders, newest first, a page at a time; an order opens its details. */
class OrdersListFragment : DestinationFragment<Destination>() {

    private val viewModel: OrderDetailsBaseViewModel by viewModel<AnalyzesOrdersViewModelImpl>()
    private val localeProvider: LocaleProvider by inject()
    private val tzProvider: TimeZoneProvider by inject()

    /**
     * Kept with the fragment and reused by each new list view; the injected time zone and locale
     * providers are resolved when it is first built.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        OrdersAdapter(
            orderClicked = { order, element -> viewModel.dispatch(withSharedElement(OpenOrderDetails(order), element)) },
            onPageLoadRetryClicked = { viewModel.dispatch(OnDismiss) },
            tzProvider = tzProvider,
            localeProvider = localeProvider,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_analyzes_orders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        // Back sends OnCancelClicked and pops nothing itself.
        toolbar.setNavigationOnClickListener { viewModel.dispatch(OnCancelClicked) }
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener { viewModel.dispatch(OnRefresh) }
        val list = view.findViewById<RecyclerView>(R.id.ordersList)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // dy > 0 keeps upward scrolls and the zero-offset calls after a layout from asking for
            // a page, so a first page shorter than the screen asks for no next one by itself.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // At the end of the list the next page is asked for.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.dispatch(OnBackClicked)
            }
        })
        val emptyText = view.findViewById<View>(R.id.emptyText)
        // Only OrdersList fills the list and drives the spinner, and only while its loading flag
        // is set; every other state clears the rows and stops the spinner, and Empty also shows
        // the empty text.
        viewModel.state.onEach { state ->
            emptyText.isVisible = state == OrderDetailsBaseViewModel.State.Empty
            refreshLayout.isRefreshing = state is OrderDetailsBaseViewModel.State.OrdersList && state.loading
            adapter.submitList((state as? OrderDetailsBaseViewModel.State.OrdersList)?.orders.orEmpty())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
