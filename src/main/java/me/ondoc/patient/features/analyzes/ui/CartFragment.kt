/*
 * Shows the cart and sends each gesture to the view model through dispatch. It draws only from the
 * state stream and reacts to one-off effects by showing a toast or a bottom sheet. Subway and
 * clinic sheets get the same callback fields when they are shown from an effect and when the child
 * fragment manager rebuilds them after recreation, so a restored sheet still reports to the
 * current view model. This needs the factory to be installed in onCreate before super.onCreate.
 * The adapter is recreated in each onViewCreated because it captures the view lifecycle scope.
 */
package me.ondoc.patient.features.analyzes.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analyzes.cart.CartAdapter
import analyzes.cart.showEmptyCart
import analyzes.ixbedex.AddressSelectionContract.Event.UiEvent
import analyzes.ixbedex.AnalyzesShowcaseViewModel
import analyzes.ixbedex.CartViewModelImpl
import analyzes.ixbedex.LocationSelectorEventAction
import analyzes.ixbedex.OnClearCartClicked
import analyzes.ixbedex.OnClinicClicked
import analyzes.ixbedex.OnGoodsClicked
import analyzes.ixbedex.OnRemoveFromCartClicked
import analyzes.ixbedex.OnRetryRequested
import analyzes.ixbedex.OnShowClinicsClicked
import analyzes.ixbedex.OnSubwayClicked
import analyzes.ixbedex.PlaceOrder
import analyzes.ixbedex.ScreenClosed
import app.analyzes.destination.Destination
import app.binding.FragmentCartBinding
import app.fragments.LambdaFragmentFactory
import app.locale.LocaleProvider
import app.navigation8.withSharedElement
import app.ui.util2.bindCtaState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import screen.navigation.BindingScreen

/**
 * The shop's cart: the goods with what they cost where the tests are to be taken, the place (a clinic or the address of
 * a visit at home), and the order button, enabled once the place is given.
 */
class CartFragment : BindingScreen<FragmentCartBinding, Destination.Cart>(
    layoutId = R.layout.fragment_cart,
    vbFactory = FragmentCartBinding::bind,
) {

    /**
     * Koin passes the screen's destination into CartViewModelImpl's constructor when the view
     * model is first created.
     */
    private val viewModel: AnalyzesShowcaseViewModel by viewModel<CartViewModelImpl> { parametersOf(destination) }
    private val localeProvider: LocaleProvider by inject()

    /**
     * Late-initialised because the adapter needs viewLifecycleOwner, which exists only once the
     * view is created; reading it earlier throws.
     */
    private lateinit var adapter: CartAdapter

    // The sheets' callbacks, given both where a sheet is shown and where a restored one is rebuilt.
    private val onAnySubwaySelected = { viewModel.dispatch(LocationSelectorEventAction(UiEvent.OnBackClicked)) }
    /**
     * Choosing any station sends OnBackClicked and choosing one sends its id; both are wrapped in
     * LocationSelectorEventAction like the other location events.
     */
    private val onSubwaySelected = { subwayId: Long -> viewModel.dispatch(LocationSelectorEventAction(UiEvent.OnSubwaySelected(subwayId))) }
    /**
     * The clinic's id, address and subway ids are passed on unchanged.
     */
    private val onClinicSelected = { id: Long, address: String, subways: List<Long> ->
        viewModel.dispatch(LocationSelectorEventAction(UiEvent.OnClinicSelected(id, address, subways)))
    }

    /**
     * A new adapter for each view, since it holds the view lifecycle scope, which is cancelled
     * when the view is destroyed. Tab switches and edits to the home address, flat and comment go
     * through LocationSelectorEventAction. Subway, address and map picks, item clicks and removals
     * are dispatched directly, and the map pick and item click carry the clicked view as a shared
     * element.
     */
    private fun createAdapter() = run {
        CartAdapter(
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            localeProvider = localeProvider,
            onClinicTabSelected = { viewModel.dispatch(LocationSelectorEventAction(UiEvent.OnConfirmClicked)) },
            onDraneLioTabSelected = { viewModel.dispatch(LocationSelectorEventAction(UiEvent.OnNextClicked)) },
            onSelectSubwayClicked = { viewModel.dispatch(OnSubwayClicked) },
            onSelectAddressClicked = { viewModel.dispatch(OnClinicClicked) },
            onSelectOnMapClicked = { viewModel.dispatch(withSharedElement(OnShowClinicsClicked, it)) },
            onAddressUpdated = { viewModel.dispatch(LocationSelectorEventAction(UiEvent.OnHomeAddressUpdated(it))) },
            onFlatUpdated = { viewModel.dispatch(LocationSelectorEventAction(UiEvent.OnHomeFlatUpdated(it))) },
            onCommentUpdated = { viewModel.dispatch(LocationSelectorEventAction(UiEvent.OnCommentUpdated(it))) },
            onAnalysisClicked = { item, element -> viewModel.dispatch(withSharedElement(OnGoodsClicked(item), element)) },
            onRemoveFromCartClicked = { viewModel.dispatch(OnRemoveFromCartClicked(it)) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, which restores the child sheets; without it a sheet restored
        // after recreation cannot be built, or is built without its callbacks.
        childFragmentManager.setFragmentFactory(
            LambdaFragmentFactory.build {
                // Each entry builds its sheet from this fragment's callback fields, since a
                // restored sheet's saved state cannot carry lambdas.
                factories[SelectSubwaySheet::class.java] = { SelectSubwaySheet(onAnySubwaySelected, onSubwaySelected) }
                factories[IxbeDexSheet::class.java] = { IxbeDexSheet(onClinicSelected) }
            }
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the list is attached and before state collection starts, so render never
        // meets an uninitialised adapter.
        adapter = createAdapter()
        with(binding) {
            appBarLayout.toolbar.setTitle(R.string.analyzes_showcase_cart)
            appBarLayout.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            // Back sends ScreenClosed, as the empty cart's button does.
            appBarLayout.toolbar.setNavigationOnClickListener { viewModel.dispatch(ScreenClosed) }
            clearCartText.setOnClickListener { viewModel.dispatch(OnClearCartClicked) }
            // The retry button is reachable only in the Failed state, the only one that shows the
            // error panel.
            errorLayout.retryButton.setOnClickListener { viewModel.dispatch(OnRetryRequested) }
            cartItemsRecycler.adapter = adapter
        }
        viewModel.state.onEach(::render).launchIn(viewLifecycleOwner.lifecycleScope)
        // The sheets are shown on the child manager with a null tag, so each picker effect adds a
        // new sheet. The subway picker gets its station list and preselected id from the effect,
        // and the clinic sheet gets the effect's args.
        viewModel.effects.onEach { effect ->
            when (effect) {
                is AnalyzesShowcaseViewModel.Effect.ShowError ->
                    Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
                is AnalyzesShowcaseViewModel.Effect.OpenSubwayPicker -> SelectSubwaySheet.create(
                    onAnySubwaySelected = onAnySubwaySelected,
                    onSubwaySelected = onSubwaySelected,
                    subways = effect.subways,
                    selectedSubwayId = effect.selectedSubwayId,
                ).show(childFragmentManager, null)
                is AnalyzesShowcaseViewModel.Effect.OpenClinicSelection -> IxbeDexSheet.newInstance(effect.args, onClinicSelected)
                    .show(childFragmentManager, null)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Failed shows only the error panel. Empty shows the placeholder and the button. GoodsList
     * shows the list, the clear-cart text and the button. The button layout is hidden only for
     * Failed.
     */
    private fun render(state: AnalyzesShowcaseViewModel.State) = with(binding) {
        errorLayout.root.isVisible = state == AnalyzesShowcaseViewModel.State.Failed
        emptyPlaceholderGroup.isVisible = state == AnalyzesShowcaseViewModel.State.Empty
        cartItemsRecycler.isVisible = state is AnalyzesShowcaseViewModel.State.GoodsList
        clearCartText.isVisible = state is AnalyzesShowcaseViewModel.State.GoodsList
        ctaLayout.root.isVisible = state != AnalyzesShowcaseViewModel.State.Failed
        when (state) {
            is AnalyzesShowcaseViewModel.State.GoodsList -> {
                // The list is submitted only here, so under Empty or Failed the adapter keeps its
                // last items and is merely hidden.
                adapter.submitList(state.listItems)
                // The button's state comes from the view model as state.buttonState; a press
                // dispatches PlaceOrder with the pressed view as the shared element.
                ctaLayout.bindCtaState(state.buttonState, R.string.analyzes_showcase_go_to_checkout, this@CartFragment) {
                    viewModel.dispatch(withSharedElement(PlaceOrder, it))
                }
            }
            // An empty cart's button leads back to the catalogue.
            AnalyzesShowcaseViewModel.State.Empty -> ctaLayout.showEmptyCart { viewModel.dispatch(ScreenClosed) }
            // Failed needs nothing beyond the visibility flags set above.
            AnalyzesShowcaseViewModel.State.Failed -> Unit
        }
    }
}
