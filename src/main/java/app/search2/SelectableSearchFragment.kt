package app.search2

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import app.extensions.finishActivity
import app.search.filter.SelectionModeView
import app.viewfinder.lazyFragmentView
import app.widgets.SelectableAdapter
import app.widgets.SelectionMode
import app.ui.ext.setVisible
import resources.IdResources
import resources.LayoutResources
import resources.MenuResources

/**
 * Search fragment that will support user to select models
 */
abstract class SelectableSearchFragment<Item, Model, Adapter : SelectableAdapter<Item, Model>> : SearchFragment<Item, Model, Adapter>(), SelectionModeView<Item> {

    // ~ Variables
    // =================================================================================================================
    // Serializable key for list selected items
    private val selectedItemsStateKey = "SELECTED_ITEMS_OUT_STATE"

    // List selected saved item
    @set:JvmName("assignSelectedItems")
    protected var selectedItems: HashMap<Long, Model>? = null

    // Selected mode
    private lateinit var itemSelectionMode: SelectionMode

    // Whether clear choice menu is shown
    private val multiSelectEnabled = true

    // ~ Views
    // =================================================================================================================
    val selectButton: Button? by lazyFragmentView(IdResources.fss_btn_select)


    // ~ Methods
    // =================================================================================================================

    /**
     * Get layout id of fragment
     */
    override val layoutId: Int get() = LayoutResources.fragment_search_simple

    /**
     * Create adapter with given selection mode
     */
    abstract fun createAdapter(selectionMode: SelectionMode): Adapter

    /**
     * Bind selection mode to views
     */
    override fun setSelectionMode(selectionMode: SelectionMode) {
        // Must be called before onViewCreated and createAdapter(). Both read this lateinit field,
        // and an unset value throws UninitializedPropertyAccessException.
        itemSelectionMode = selectionMode
    }

    /**
     * Clear selection data
     */
    open fun clearSelection() {
    }

    /**
     * Restores the selection saved in onSaveInstanceState. It is null on first creation or when no
     * adapter existed at save time. createAdapter() then treats null as an empty map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve saved selected items
        selectedItems = savedInstanceState?.getSerializable(selectedItemsStateKey) as HashMap<Long, Model>?
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Show clear choice menu if enabled
        if (canSelectMultiple()) {
            // canSelectMultiple() returns true unless overridden, so this menu is inflated by
            // default.
            inflater.inflate(MenuResources.clear_choice, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == IdResources.action_clear_choice -> {
                // Clear selected item
                clearSelection()
                // Finishes without setting a result, so the canceled result set in
                // SearchFragment.onCreate stays unless clearSelection() sets one.
                finishActivity()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * [Override] [onSaveInstanceState]
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores null when the adapter is not yet created.
        super.onSaveInstanceState(outState)

        // Save adapter selection
        outState.putSerializable(selectedItemsStateKey, adapter?.getSelectedMap())
    }

    /**
     * setupSelectButton() reads itemSelectionMode, so setSelectionMode() must already have run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup select button
        setupSelectButton()
    }

    /**
     * Setup select button views
     */
    private fun setupSelectButton() {
        // Show select button if selection mode is MULTIPLE
        selectButton?.setVisible(itemSelectionMode == SelectionMode.MULTIPLE)

        // Setup select button listener
        selectButton?.setOnClickListener { _ ->
            // Retrieve selected item
            val items = adapter?.getSelectedMap()?.values?.toList() ?: emptyList()

            // Return selected items through `onItemsSelected` method
            onItemsSelected(items)
        }
    }

    /**
     * Add saved selected item if does exist and set selection mode from activity
     */
    final override fun createAdapter(): Adapter {
        // Create adapter
        val adapter = createAdapter(itemSelectionMode)

        // Provide saved selected items
        adapter.restoreSelection(selectedItems ?: hashMapOf())
        // The pending selection is applied once. A later createAdapter() starts empty unless
        // setSelectedItems() is called again.
        selectedItems = null
        return adapter
    }

    /**
     * Whether clear choice menu is shown
     */
    open fun canSelectMultiple(): Boolean {
        // The default is always true. Overriding it to false hides the clear choice menu.
        return multiSelectEnabled
    }

    /**
     * Called with selected models when select button is clicked
     */
    open fun onItemsSelected(models: List<Model>) {

    }

    /**
     * Set selected items to restore into adapter
     */
    fun setSelectedItems(items: HashMap<Long, Model>) {
        // Replaces any selection restored in onCreate. It only takes effect on the next
        // createAdapter() call.
        selectedItems = items
    }
}
