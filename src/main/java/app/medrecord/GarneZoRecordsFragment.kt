/*
 * Shows the medical record screen: a horizontal strip of record type filters, a searchable record
 * list with an empty state, an add action and an access-denied panel with a chat button. Filter
 * taps, search text, record clicks and add requests go to the presenter's list delegate, which
 * calls back through the view methods to set filters, turn adding on or off and open screens. The
 * canAdd flag is shared by the options menu, the empty-state button and the clinic error path. Add
 * and details screens are launched with request code 8888, and their result either reloads the
 * list or opens an add screen for a returned type.
 */
package app.medrecord

import app.logging.logError
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import app.clinic.ui3.RenmeRixRoomView
import app.extensions.getColor
import app.extensions.invalidateOptionsMenu
import app.extensions.tintDrawable
import app.intent.getSelectedCode
import app.intent.getUpdateCode
import app.mvp.Loadable
import app.navigation7.Navigator
import app.res.AnimIds
import app.res.ColorIds
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.MenuIds
import app.resources2.ResourceIds
import app.ui.RecyclerListFragment
import app.ui.ext.getTrimmedText
import app.extensions.hideKeyboard
import app.ui.utils.hideKeyboard
import app.ui.ext.isVisible
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.ui.util.show
import app.ui.util2.bindDebouncedTextWatcher
import app.viewfinder.fragmentView
import app.widgets.LinearSpacingDecoration
import app.widgets.SectionDividerDecoration
import auth.presenter.LogoutAware
import design.StringRes
import app.ui.common.ThemeProvider
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.getGarneZoRecordFilterName
import me.ondoc.patient.data.models.goToAddNewMedRecordByType
import me.ondoc.patient.data.models.goToMedRecordDetailsByType
import me.ondoc.patient.data.models.vm.GarneZoRecordViewModel
import garnezo.records.GarneZoRecordsView
import org.koin.android.ext.android.getKoinScope

/**
 * The fragment serves as its own list callbacks, so row clicks from the adapter arrive in
 * onMedRecordClick below.
 */
class GarneZoRecordsFragment : RecyclerListFragment<GarneZoRecordViewModel, Long, GarneZoRecordsAdapter>(), DetailsBinding, GarneZoRecordsCallbacks,
    GarneZoRecordsView, RenmeRixRoomView, LogoutAware {

    override val layoutId = LayoutIds.fragment_med_records
    val stubTitle: TextView by fragmentView(android.R.id.text1)
    val stubText: TextView by fragmentView(android.R.id.text2)
    val stubIcon: ImageView by fragmentView(android.R.id.icon)
    val stubButton: Button by fragmentView(android.R.id.button1)
    val accessDeniedContainer: ViewGroup by fragmentView(ResourceIds.fmr_access_denied_container)
    private val chatButton: Button by fragmentView(ResourceIds.fmr_btn_chat)
    val filterRecyclerView: RecyclerView by fragmentView(ResourceIds.fmr_filters_recycler)
    override lateinit var presenter: GarneZoRecordsPresenter
    private var searchView: SearchView? = null
    private var searchAdapter: SingleSelectMedRecordTypeAdapter? = null
    private var menuAddItem: MenuItem? = null
    /**
     * Last known permission to add records. It is read when the menu is built and when the empty
     * state is refreshed, because setAddEnabled may run before the menu exists.
     */
    private var canAdd: Boolean = false
    /**
     * Filter strip taps go straight to the list delegate, which keeps track of the active filter.
     */
    private val singleSelectCallbacks = object : SingleSelectCallbacks {
        override fun onSelected(model: MedRecordType) {
            presenter.garneZoRecordsListDelegate.onFilterSelected(model)
        }
    }
    /**
     * A single listener instance, attached to the search field each time the menu is built.
     */
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event -> onSearchEditorAction(v, actionId, event) }
    /**
     * Resolved from the Koin scope on first use, which happens only when a chat room is opened.
     */
    private val cardUseCase: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<Navigator>() }

    /**
     * Filter preselected in the strip: the single configured card type when the config lists
     * exactly one, otherwise ALL. onCreate may replace it from the arguments.
     */
    private var initialType: MedRecordType = if (AppInjector.jsonConfig.medicalCardTypes.size == 1) AppInjector.jsonConfig.medicalCardTypes.first().toMedRecordType() else MedRecordType.ALL

    override val titleResId: Int get() = StringRes.medical_record_title
    override val dataSource: Loadable<GarneZoRecordViewModel, *> get() = presenter.garneZoRecordsListDelegate
    override val layoutResId: Int get() = LayoutIds.empty_view_med_records

    override fun openRecord(
        medicalDataId: Long,
        medicalRecordId: Long,
        medRecordType: MedRecordType
    ) {
        // Request code 8888 routes the result of the details screen back to onActivityResult.
        goToMedRecordDetailsByType(requireActivity(), this, medicalDataId, medicalRecordId, medRecordType, 8888)
    }

    override fun onRecordTypeSelected(model: MedRecordType) {
        openAddRecord(model)
    }

    override fun initPresenter() {
        presenter = GarneZoRecordsPresenter(getKoinScope().get(), DependencyAccess.usecases(), DependencyAccess.processor())
    }

    override fun createAdapter(): GarneZoRecordsAdapter {
        return GarneZoRecordsAdapter(requireContext(), this)
    }

    override fun showChatRoom(roomId: Long) {
        cardUseCase.navigate(Navigator.Screen.RoomSource(roomId, "\u041c\u0435\u043d\u044e"))
    }

    override fun setSelectedItems(selectedItems: HashMap<Long, MedRecordType>) {
        searchAdapter?.restoreSelection(selectedItems)
    }

    override fun showClinicError(clinicId: Long) {
        // The clinic id is stored on the chat starter before the panel is shown, so a later tap on
        // the chat button has a clinic set.
        presenter.chatStarter.setClinicId(clinicId)
        show(accessDeniedContainer)
        // Adding is turned off and the menu is invalidated, so onCreateOptionsMenu rebuilds it and
        // sets the add item from canAdd.
        canAdd = false
        invalidateOptionsMenu()
    }

    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
        // Only errors are logged here; the progress flag is ignored.
        error?.let { logError(error = it) }
    }

    override fun showChatDenied() {
        showMessage(StringRes.clinic_chat_is_not_available)
    }

    /**
     * List ids are not selectable here, so this selection callback, required by
     * SelectionCallbacks, does nothing.
     */
    override fun onSelected(model: Long) {}

    // Handles the search key of the keyboard: hides it and applies the trimmed query
    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; any other action returns false so the field handles
        // it itself.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchView?.let { hideKeyboard(requireContext(), it) }
            // Unlike the debounced watcher, this path sends the query at once and skips the length
            // validator, so a one-letter query is applied here.
            presenter.garneZoRecordsListDelegate.onSearchChanged(view.getTrimmedText())
            true
        } else {
            false
        }
    }

    private fun onChatClick(v: View) {
        presenter.chatStarter.onGoToRenmeRixRoom(null)
    }

    private fun setupRecyclerView2() {
        // The adapter is created only on the first call and kept across later view creations.
        if (searchAdapter == null) {
            searchAdapter = SingleSelectMedRecordTypeAdapter(requireContext(), singleSelectCallbacks)
        }
        filterRecyclerView.addItemDecoration(LinearSpacingDecoration(requireContext(), 0))
        filterRecyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        filterRecyclerView.adapter = searchAdapter
        // Preselects initialType, which onCreate may have set from the arguments.
        searchAdapter?.selectItem(initialType)
    }

    override fun scrollToFilter(position: Int) {
        filterRecyclerView.scrollToPosition(position)
    }

    override fun setFilters(filters: List<MedRecordType>) {
        searchAdapter?.replaceItems(filters)
    }

    fun notifyAdapterChanged() {
        // Redraws every row, because no item-level change is reported.
        adapter?.notifyDataSetChanged()
    }

    override fun openAddRecord(type: MedRecordType) {
        goToAddNewMedRecordByType(requireActivity(), this, type, 8888)
    }

    override fun onMedRecordClick(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {
        presenter.garneZoRecordsListDelegate.onRecordClick(medicalDataId, medicalRecordId, medRecordType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The add and details screens both use 8888; any other code is left to the base class.
        if (requestCode == 8888) {
            // The two result checks are independent, and each compares against its own code.
            if (resultCode == getUpdateCode()) {
                presenter.garneZoRecordsListDelegate.loadData(false)
            }
            if (resultCode == getSelectedCode() && data != null) {
                // The chosen type comes back as an ordinal int, and the add screen opens for that
                // type; a missing extra is read as -1.
                openAddRecord(MedRecordType.fromOrdinal(data.getIntExtra("extra::med_record_type", -1)))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is needed for onCreateOptionsMenu to run, which builds the search and add
        // items.
        setHasOptionsMenu(true)
        setToolbarEnabled(true)

        // The arguments may carry a HashMap whose med record type entry holds an enum name: "ALL",
        // for example, becomes MedRecordType.ALL and replaces initialType. Without that entry, the
        // config-based default stays. A name that matches no constant makes valueOf throw.
        initialType = ((arguments?.getSerializable("extra::very_important_data") as HashMap<*, *>?)?.get("extra::med_record_type") as String?)?.let { MedRecordType.valueOf(it) } ?: initialType
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.search_add, menu)
        run {
            // The parts of the search view are looked up by AppCompat ids and styled only if they
            // are found.
            menu.findItem(ResourceIds.action_search)?.let { searchItem ->
                searchView = searchItem.actionView as SearchView
                (searchView?.findViewById<View>(androidx.appcompat.R.id.search_close_btn) as? ImageView)?.let { it.tintDrawable(getKoinScope().get<ThemeProvider>().defaultTintColor()) }
                (searchView?.findViewById<View>(androidx.appcompat.R.id.search_src_text) as? EditText)?.let { view ->
                    view.hint = getString(StringRes.search_medical_card)
                    view.setTextColor(getColor(ColorIds.black))
                    view.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                    // Typed text reaches the delegate trimmed, after a 500 ms debounce, and only
                    // when SearchQueryValidator accepts it: "a" is dropped, while "ab" or an empty
                    // field is sent. The watcher runs in the view lifecycle scope, so it ends with
                    // the view.
                    view.bindDebouncedTextWatcher(viewLifecycleOwner.lifecycleScope, {
                        text ->
                        presenter.garneZoRecordsListDelegate.onSearchChanged(text.trim())
                    }, 500L, 1, QueryValidators.SearchQueryValidator)
                    view.setOnEditorActionListener(editorActionListener)
                }
            }
            menuAddItem = menu.findItem(ResourceIds.action_add)
            // Applies the stored canAdd, since setAddEnabled may have run before this menu was
            // built or invalidated.
            menuAddItem?.setVisible(canAdd)
        }
    }

    override fun onDestroyView() {
        // The filter adapter is released before the base class tears down the view.
        searchAdapter?.destroy()
        super.onDestroyView()
    }

    override fun updateEmptyView(visible: Boolean) {
        // When the empty view is already flagged as shown and should stay shown, the base call is
        // skipped. Instead, a visible container replays the fade animation, and the stub contents
        // are refreshed for the current query.
        if (emptyViewVisible && visible) {
            val layout = emptyViewContainer
            if (layout != null && layout.isVisible) {
                emptyViewContainer?.clearAnimation()
                emptyViewContainer?.startAnimation(AnimationUtils.loadAnimation(requireContext(), AnimIds.fade_animation))
            }

            updateEmptyState()
        } else {
            super.updateEmptyView(visible)
        }
    }

    /**
     * Refreshes the stub contents first, then asks the base class to hide the empty view.
     */
    fun hideEmptyView() {
        updateEmptyState()
        super.updateEmptyView(false)
    }

    override fun hideLoading() {
        // Each time loading ends, the list scrolls back to its first row; no loading indicator is
        // hidden here.
        recyclerView?.scrollToPosition(0)
    }

    private fun onAddClick(v: View) {
        presenter.garneZoRecordsListDelegate.onAddClick()
    }

    override fun setAddEnabled(isEnabled: Boolean) {
        // The item is null if the menu is not built yet; canAdd keeps the value for
        // onCreateOptionsMenu and for the empty-state button.
        menuAddItem?.setVisible(isEnabled)
        canAdd = isEnabled
        // The empty-state add button is shown to match; updateEmptyState also hides it in search
        // mode when it runs.
        setVisible(stubButton, canAdd)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.action_add) {
            // The add item is handled here, but the base result is still returned.
            presenter.garneZoRecordsListDelegate.onAddClick()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter strip is set up before the stub contents are filled and the click listeners
        // are bound.
        setupRecyclerView2()
        updateEmptyState()
        stubButton.setOnClickListener({ onAddClick(it) })
        chatButton.setOnClickListener({ onChatClick(it) })
        // Logs the first screen view for the ALL tab; it does not change the active filter.
        selectFilter(MedRecordType.ALL)
    }

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(SectionDividerDecoration(requireActivity()))
    }

    override fun selectFilter(type: MedRecordType) {
        // Only reports an analytics event, with the type's localized filter name as the tab; no
        // filter state changes here.
        Analytics.logEvent("Medical card screen view", mapOf("tab" to type.getGarneZoRecordFilterName(requireContext())))
    }

    private fun updateEmptyState() {
        // Search mode means the query part of the delegate's filter-and-query pair is non-empty; a
        // null or empty query counts as no search.
        val isSearchMode = !((presenter.garneZoRecordsListDelegate.getFilterAndQuery().second).isNullOrEmpty())

        // In search mode, the stub shows the not-found title, hint text and search icon, with no
        // add button. Otherwise there is no title, the empty-list text and icon are shown, and the
        // add button appears only when canAdd is true.
        stubTitle.setTextOrHide(if (isSearchMode) getString(StringRes.not_found_generic) else null)
        stubText.setText(if (isSearchMode) StringRes.not_found_hint else StringRes.empty_list_med_record_all_new)
        stubIcon.setImageResource(if (isSearchMode) DrawableIds.ph_empty_garnezo_search else DrawableIds.ph_empty_garnezo)
        setVisible(stubButton, !isSearchMode && canAdd)
    }

    private object QueryValidators {
        // Accepts an empty query or a query of at least two characters after trimming
        val SearchQueryValidator = { query: String ->
            val length = query.trim().length
            length == 0 || length >= 2
        }
    }
}
