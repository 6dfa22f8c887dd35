/*
 * Renders the address block of the cart as a clinic/home tab bar plus one of three panels: clinic
 * with subway and address pickers, home address inputs, or a completed panel. The constructor
 * wires the tab listener, click listeners and debounced text watchers once, and they turn user
 * actions into the callbacks. bind only shows the item's SelectorState. Calling select() on a tab
 * goes through TabLayout, which calls onTabSelected when the selected tab changes, so binding a
 * new state can also raise a tab callback.
 */
package analyzes.cart

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.BookingAddressBinding
import app.logging.Loggable
import app.logging.create
import app.logging.logError
import app.navigation8.SharedElement
import app.ui.util2.bindDebouncedTextWatcher
import app.ui.util2.resources
import app.ui.util2.capitalizeFirst
import app.ui.util2.setTextWhenChanged
import app.ui.utils.EmptyTabSelectedListener
import com.google.android.material.tabs.TabLayout
import analyzes.ixbedex.AddressSelectionContract.Selection.NoneSelected
import analyzes.ixbedex.AddressSelectionContract.Selection.Selected
import analyzes.ixbedex.AddressSelectionContract.Selection.Unselected
import analyzes.ixbedex.AddressSelectionContract.SelectorState
import analyzes.ixbedex.AnalyzesShowcaseActions.CartHeader as AddressSelectionItem
import screen.navigation.setTransitionClickListener
import app.locale.LocaleProvider
import common.StringRes
import kotlinx.coroutines.CoroutineScope

class BookingAddressViewHolder(
    private val binding: BookingAddressBinding,
    private val coroutineScope: CoroutineScope,
    private val localeProvider: LocaleProvider,
    private val onClinicTabSelected: () -> Unit,
    private val onDraneLioTabSelected: () -> Unit,
    private val onSelectSubwayClicked: () -> Unit,
    private val onSelectAddressClicked: () -> Unit,
    private val onSelectOnMapClicked: (SharedElement) -> Unit,
    private val onAddressUpdated: (String) -> Unit,
    private val onFlatUpdated: (String) -> Unit,
    private val onCommentUpdated: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root), Loggable by create() {
    /**
     * getTabAt returns null for a missing index, and checkNotNull then throws, so the layout needs
     * at least two tabs. Each access reads the tab again.
     */
    val clinicTab: TabLayout.Tab
        get() = with(binding) { checkNotNull(tabs.tabLayout.getTabAt(0)) }
    val draneLioTab: TabLayout.Tab
        get() = with(binding) { checkNotNull(tabs.tabLayout.getTabAt(1)) }

    /**
     * These are the clinic-mode views, shown or hidden as a group; the AtClinic branch then hides
     * some of them again one by one.
     */
    private val addressViews = listOf(
        binding.textChoiceCurrent, binding.tvSubwayLabel,
        binding.textSubwayCurrent, binding.subwayDivider, binding.textCart, binding.tvAddressLabel,
        binding.textAddressCurrent, binding.textFilterApplied, binding.btnSelectOnMap
    )

    init {
        val tabBar = binding.tabs.tabLayout
        with(clinicTab) {
            setText(StringRes.analyzes_showcase_place_clinic)
        }
        with(draneLioTab) {
            setText(StringRes.analyzes_showcase_place_home)
        }
        // Positions match the tab getters: 0 is clinic and 1 is home. Any other position throws.
        tabBar.addOnTabSelectedListener(object : EmptyTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> onClinicTabSelected()
                    1 -> onDraneLioTabSelected()
                    else -> error("Unexpected tab")
                }
            }
        })

        binding.textChoiceCurrent.setOnClickListener { onSelectSubwayClicked() }
        binding.textCart.setOnClickListener { onSelectAddressClicked() }
        // The binding class name is used as the key for the shared-element transition.
        binding.btnSelectOnMap.setTransitionClickListener(BookingAddressBinding::class.java.name) {
            onSelectOnMapClicked(it)
        }

        // Each field reports its text only after 300 ms of no further change, so quick typing
        // gives one callback with the latest text.
        binding.edAddressInput.bindDebouncedTextWatcher(coroutineScope, {
            onAddressUpdated(it)
        }, 300L)
        binding.edFlatInput.apply {
            // The hint is the flat_short string with its first letter capitalized using the
            // current locale.
            hint = binding.resources.getString(StringRes.flat_short).capitalizeFirst(localeProvider.currentLocale())
        }
        binding.edFlatInput.bindDebouncedTextWatcher(coroutineScope, {
            onFlatUpdated(it)
        }, 300L)

        binding.edCommentInput.bindDebouncedTextWatcher(coroutineScope, {
            onCommentUpdated(it)
        }, 300L)
    }

    fun bind(item: AddressSelectionItem) {
        with(binding) {
            val state = item.state
            tabs.root.isVisible = state.areTabsVisible
            // The header is made visible again on every bind because Completed hides it and
            // holders are reused.
            tvHeader.isVisible = true

            val selectorState = state.selectorState

            when (selectorState) {
                is SelectorState.AtClinic -> {
                    clinicTab.select()

                    // Everything is shown first; the subway and address branches below then hide
                    // what their selection does not use.
                    addressViews.forEach { it.isVisible = true }
                    grAtHome.isVisible = false
                    clCompleted.root.isVisible = false

                    val subwaySelection = selectorState.subway
                    val addressSelection = selectorState.clinic

                    // NoneSelected hides label, value and divider. Selected shows all three with
                    // the chosen text. Unselected shows value and divider with the subway_short
                    // placeholder and hides the label.
                    when (subwaySelection) {
                        NoneSelected -> {
                            listOf(tvSubwayLabel, textSubwayCurrent, subwayDivider)
                                .forEach { it.isVisible = false }
                        }

                        is Selected -> {
                            listOf(tvSubwayLabel, textSubwayCurrent, subwayDivider)
                                .forEach { it.isVisible = true }
                            textSubwayCurrent.text = subwaySelection.text
                        }

                        Unselected -> {
                            listOf(textSubwayCurrent, subwayDivider)
                                .forEach { it.isVisible = true }
                            tvSubwayLabel.isVisible = false
                            textSubwayCurrent.setText(StringRes.subway_short)
                        }
                    }

                    when (addressSelection) {
                        // Nothing changes here, so the address label and value stay visible from
                        // the step above.
                        NoneSelected -> Unit

                        is Selected -> {
                            tvAddressLabel.isVisible = true
                            textAddressCurrent.text = addressSelection.text
                        }

                        Unselected -> {
                            tvAddressLabel.isVisible = false
                            textAddressCurrent.setText(StringRes.address)
                        }
                    }
                }

                is SelectorState.AtHome -> {
                    draneLioTab.select()

                    addressViews.forEach { it.isVisible = false }
                    grAtHome.isVisible = true
                    clCompleted.root.isVisible = false

                    // The three inputs are filled from the state so that a rebind shows the stored
                    // address, flat and comment.
                    edAddressInput.setTextWhenChanged(selectorState.address)
                    edFlatInput.setTextWhenChanged(selectorState.flat)
                    edCommentInput.setTextWhenChanged(selectorState.comment)
                }

                // No view is changed, so the row keeps whatever the previous bind showed.
                SelectorState.AtSubway -> {
                    // If SelectorState.AtSubway occurs at UI level, it is considered VM-use only - via Log at UI level
                    logError(loggerTag, "VM-use only state at UI level")
                }

                SelectorState.Completed -> {
                    // Completed hides the tabs and header, overriding the values set at the top of
                    // bind.
                    tabs.root.isVisible = false
                    tvHeader.isVisible = false
                    addressViews.forEach { it.isVisible = false }
                    grAtHome.isVisible = false
                    clCompleted.root.isVisible = true
                }
            }
        }
    }

    companion object
}
