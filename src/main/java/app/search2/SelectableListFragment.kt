package app.search2

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.extensions.getDimensionPixelOffset
import app.search.filter.SelectionModeListView
import app.ui.RecyclerListFragment
import app.ui.ext.setPaddingRight
import app.ui.ext.setVisible
import app.viewfinder.lazyFragmentView
import app.widgets.SelectableAdapter
import app.widgets.SelectionMode
import base.DimenIds
import resources.IdResources
import resources.LayoutResources

/**
 * List fragment that will support user to select models
 */
abstract class SelectableListFragment<Item, Model, Adapter : SelectableAdapter<Item, Model>> : RecyclerListFragment<Item, Model, Adapter>(), SelectionModeListView<Item> {

    // ~ Properties
    // =================================================================================================================
    // Serializable key for list selected items
    private val selectedItemsStateKey = "SELECTED_ITEMS_OUT_STATE"

    // List selected saved item
    private var selectedItems: HashMap<Long, Model>? = null

    // Selected mode
    private lateinit var itemSelectionMode: SelectionMode

    // Default value of [isSearchMarginEnabled]
    private val searchMarginEnabled = true

    // ~ Views
    // =================================================================================================================
    // Selection button
    val selectButton: Button? by lazyFragmentView(IdResources.fss_btn_select)

    // ~ Methods
    // =================================================================================================================
    /** When false, default spacing is applied to the search container */
    open val isSearchMarginEnabled: Boolean get() = searchMarginEnabled

    /**
     * This layout must contain fss_btn_select for the select button to appear.
     */
    override val layoutId: Int get() = LayoutResources.fragment_select_simple

    /**
     * Receives the mode passed to setSelectionMode(), which must run before the adapter is
     * created.
     */
    abstract fun createAdapter(selectionMode: SelectionMode): Adapter

    /**
     * Runs after onViewCreated, so view is available here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Apply spacing to search container if has
        if (!isSearchMarginEnabled) {
            // The padding is applied only when the margin is disabled. It is skipped when the
            // layout has no search_container.
            view?.findViewById<View?>(IdResources.search_container)?.let {
                // Update container right padding
                it.setPaddingRight(getDimensionPixelOffset(DimenIds.margin_default))
            }
        }
    }

    /**
     * Restores the selection saved in onSaveInstanceState. It is null on first creation or when no
     * adapter existed at save time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve saved selected items
        selectedItems = savedInstanceState?.getSerializable(selectedItemsStateKey) as HashMap<Long, Model>?
    }

    /**
     * Stores null when the adapter is not yet created.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save adapter selection
        outState.putSerializable(selectedItemsStateKey, adapter?.getSelectedMap())
    }

    /**
     * setupSelectButton() reads the lateinit itemSelectionMode, so setSelectionMode() must be
     * called first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup select button views
        setupSelectButton()
    }

    /**
     * Setup select button views
     */
    fun setupSelectButton() {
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
        // The pending selection is applied once. A later createAdapter() starts with an empty
        // selection.
        selectedItems = null
        return adapter
    }

    /**
     * Called with selected models when select button is clicked
     */
    open fun onItemsSelected(models: List<Model>) {

    }

    /** Set selected items to restore into adapter */
    fun setSelectedItems(items: HashMap<Long, Model>) {
        // Replaces any selection restored in onCreate. It only takes effect on the next
        // createAdapter() call.
        selectedItems = items
    }

    // [SelectionModeListView]
    override fun setSelectionMode(selectionMode: SelectionMode) {
        // Required before onViewCreated and createAdapter(). Both read this lateinit field.
        itemSelectionMode = selectionMode
    }
}
