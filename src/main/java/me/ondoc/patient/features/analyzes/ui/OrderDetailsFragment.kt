/*
 * Shows one order and redraws its status badge, cancel button and analyses from the view model's
 * state flow. The toolbar title is read once from the destination's data. Gestures become actions:
 * back, an analysis click, and a cancel that only an OK in the confirmation dialog dispatches.
 * Each effect becomes a short toast. Views are looked up by id in onViewCreated rather than
 * through a binding.
 */
package me.ondoc.patient.features.analyzes.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analyzes.orders.AnalyzesOrderDetailsViewModel
import analyzes.orders.AnalyzesOrderDetailsViewModelImpl
import analyzes.orders.OnAnalysisClicked
import analyzes.orders.OnCancelConfirmed
import analyzes.orders.OnNavigateBack
import app.analyzes.OrderStatus
import app.analyzes.destination.Destination
import app.showcase.adapter.AnalysesAdapter
import appointment.status.statusBackground
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import screen.navigation.DestinationFragment

/** One lab order: its status and analyses; the order can be cancelled. */
class OrderDetailsFragment : DestinationFragment<Destination.AnalyzesOrderDetails>() {

    /**
     * The destination is passed into AnalyzesOrderDetailsViewModelImpl's constructor when Koin
     * creates it.
     */
    private val viewModel: AnalyzesOrderDetailsViewModel by viewModel<AnalyzesOrderDetailsViewModelImpl> {
        parametersOf(getDestination())
    }

    /**
     * Built once and kept with the fragment, so each new list view gets the same adapter; a click
     * forwards the analysis id, the complex flag and the clicked view.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        AnalysesAdapter { id, isComplex, element -> viewModel.dispatch(OnAnalysisClicked(id, isComplex, element)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_analyzes_order_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val order = getDestination().data
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // A null order number leaves the title null; otherwise 1234 becomes "# 1234".
        toolbar.title = order.orderNumber?.let { "# $it" }
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { viewModel.dispatch(OnNavigateBack) }
        view.findViewById<RecyclerView>(R.id.analyzesList).adapter = adapter
        // The negative button has no listener, so it only closes the dialog.
        view.findViewById<View>(R.id.btnCancelOrder).setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.analyzes_showcase_order_cancel)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.dispatch(OnCancelConfirmed) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        val status = view.findViewById<TextView>(R.id.tvOrderStatus)
        viewModel.state.onEach { state ->
            val (background, text) = state.status.statusBackground()
            status.setBackgroundResource(background)
            status.setText(text)
            // A cancelled or completed order can't be cancelled again.
            view.findViewById<View>(R.id.btnCancelOrder).isVisible = state.status != OrderStatus.CANCELED && state.status != OrderStatus.COMPLETED
            // The adapter is fed state.orders on every state, replacing the previous list.
            adapter.submitList(state.orders)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // ShowMessage shows its own text; ShowError falls back to the general error string when
        // its message is null.
        viewModel.effects.onEach { action ->
            val message = when (action) {
                is AnalyzesOrderDetailsViewModel.Action.ShowMessage -> action.message
                is AnalyzesOrderDetailsViewModel.Action.ShowError -> action.message ?: getString(R.string.error_general)
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
