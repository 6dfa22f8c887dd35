/*
 * Shows a feed of clinic cards and lays the list out as a vertical list, or as a horizontal
 * one-card-per-swipe carousel with a row of page indicators when the items call for it. Taps on
 * cards, menu entries and dialog choices lead to Navigator screens, launched activities or
 * presenter delegates. Results from launched screens return through onActivityResult by request
 * code, and some of them chain: a profile result leads to the callback time picker, and its time
 * goes to the callback delegate. The add-button state lives both in menuItem and in
 * addButtonVisible, because the presenter may set it before the menu exists.
 */
package clinic.overview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

import app.addclinic.ClinicAddedListener
import app.addclinic.SuccessDialogListener
import app.bootstrap.DependencyAccess
import coldstartdelegate.ColdStartType
import app.coldstart.BaseColdStartView
import app.coldstart.SmallColdStartView
import app.common.dpToPx
import app.extensions.getColorCompat as colorFromRes
import app.extensions.getDrawableCompat as drawableFromRes
import app.extensions.getActionBarHeight
import app.extensions.getStatusBarHeight
import app.extensions.resultOk
import app.intent.dialNumber
import app.intent.getErrorCode
import app.intent.viewUri
import app.main.ScreenNavigator
import app.mvp.Loadable
import app.navigation7.Navigator
import app.recycler.RecyclerViewUtils
import app.search.complex.QuickFilterDiffListener
import filter.FilterType as SearchType
import app.ui.RecyclerListFragment
import app.ui.ext.isVisible
import app.ui.ext.setVisible
import app.user.UserIdSource
import app.viewfinder.fragmentView

import java.util.HashMap

import me.ondoc.patient.data.models.vm.WelsaFenViewModel
import me.ondoc.patient.features.clinic.profile.ui.SyneTecActivity
import me.ondoc.patient.ui.screens.clinics.profile.CallbackLaterActivity
import me.ondoc.patient.ui.screens.search.ClinicSearchNewActivity

import org.koin.android.ext.android.inject

import clinicsfeed.R as FeedR
import designsystem.R as DesignR
import strings.R as StringsR
import theme.R as ThemeR
import toolbar.R as ToolbarR

/**
 * Acts as the view for ClinicOverviewPresenter and also as the callback target for cards, quick
 * filters, the actions dialog and the add-clinic flows.
 */
class ClinicsOverviewFragment : RecyclerListFragment<WelsaFenViewModel, Long, WelsaFenAdapter>(), ClinicOverviewView, View.OnClickListener,
  WelsaFenCallbacks, QuickFilterDiffListener,
  ActionListener, ClinicAddedListener, SuccessDialogListener {

  private val router: Navigator by inject()

  private val dependencies: UserIdSource by inject()

  override lateinit var presenter: ClinicOverviewPresenter

  private val progressView: View by fragmentView(FeedR.id.progress_container)

  val nestedScrollView: NestedScrollView by fragmentView(DesignR.id.container_scroll)

  val quickSearchContainer: FrameLayout by fragmentView(FeedR.id.fco_container_quick_search)

  val placeholdersPagerIndicatorView: ViewGroup
    by fragmentView(FeedR.id.fco_pager_indicator_container)

  private var menuItem: MenuItem? = null
  /**
   * Holds the last requested add-button visibility, so that onCreateOptionsMenu can apply it when
   * the menu is inflated after the presenter has already set it.
   */
  private var addButtonVisible = false
  private var snapHelper: SnapHelper? = null
  /**
   * Kept so that a repeat call to setupHorizontalFeed can remove the previous listener before
   * adding a new one; otherwise listeners would pile up on every setItems.
   */
  private var pagerScrollListener: RecyclerView.OnScrollListener? = null

  /**
   * Clears both the pull-to-refresh spinner and the progress container; it runs only through the
   * delayed post in reloadFeed.
   */
  private val hideProgressRunnable = Runnable {
    swipeRefreshLayout?.isRefreshing = false
    progressView.setVisible(false)
  }

  override val layoutId: Int get() = FeedR.layout.fragment_clinics_overview

  override val titleRes: Int = StringsR.string.companies

  override fun createItemDecorations(): List<RecyclerView.ItemDecoration> = emptyList()

  override val dataSource: Loadable<WelsaFenViewModel, *>
    get() = presenter.clinicsOverviewDelegate

  private fun setupQuickSearch() {
    // Clearing the container first keeps a recreated view from stacking a second cold-start view;
    // the container then starts hidden.
    quickSearchContainer.removeAllViews()
    quickSearchContainer.setVisible(false)
    val coldStartView: BaseColdStartView = SmallColdStartView(
      requireContext(),
      ColdStartType.CLINIC,
    )
    coldStartView.setQuickFilterCallbacks(this)
    quickSearchContainer.addView(coldStartView)
  }

  private fun setupViews() {
    setupQuickSearch()
    // The back arrow shows only when the fragment is not inside the main screen navigator;
    // isHostedByNavigator is already set in onCreate by this point.
    initSupportActionBar(displayHomeAsUp = !isHostedByNavigator)
  }

  /** Under the main screen navigator the host's bar serves; standalone, the fragment's toolbar shows the back arrow. */
  private var isHostedByNavigator = false

  private fun setHostedByNavigator(hosted: Boolean) {
    isHostedByNavigator = hosted
  }

  override fun initPresenter() {
    presenter = ClinicOverviewPresenter(
      dependencies,
      DependencyAccess.settingsStore(),
      DependencyAccess.sessionStore(),
    )
  }

  override fun createAdapter(): WelsaFenAdapter {
    return WelsaFenAdapter(dependencies.userIdValue, requireContext(), this)
  }

  override fun onClinicAdded() {
    router.navigate(Navigator.Screen.ClinicsOverviewScreen(this))
  }

  override fun findRecyclerView(view: View): RecyclerView {
    val recyclerView = view.findViewById<RecyclerView>(FeedR.id.fco_rv_clinics_feed)
    RecyclerViewUtils.setupDefaults(recyclerView)
    return recyclerView
  }

  /**
   * Places the refresh spinner's end at the status bar height plus two action bar heights, e.g. 24
   * + 2 × 56 = 136 px; with no activity the action bar part counts as 0.
   */
  override fun updateProgressEndTarget() {
    super.updateProgressEndTarget()
    swipeRefreshLayout?.let { swipeRefreshLayout ->
      swipeRefreshLayout.setProgressViewEndTarget(
        false,
        getStatusBarHeight() +
            2 * (activity?.getActionBarHeight() ?: 0),
      )
    }
  }

  override fun setItems(items: List<WelsaFenViewModel>) {
    super.setItems(items)

    // Items with viewType 1301 or 1304 call for the carousel form.
    val needPagerForm = items.any { it.viewType == 1301 || it.viewType == 1304 }

    // Indicators are cleared on every update and rebuilt only in the horizontal case, so a
    // vertical list is left with none.
    placeholdersPagerIndicatorView.removeAllViews()

    // A lone item stays vertical even when it has a pager type; e.g. three items with one of type
    // 1304 go horizontal and get three indicators.
    if (items.size > 1 && needPagerForm) {
      setupHorizontalFeed(items)
    } else {
      recyclerView?.layoutManager =
        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      // Detaching the snap helper stops the vertical list from snapping one card at a time.
      snapHelper?.attachToRecyclerView(null)
    }
  }

  fun setupHorizontalFeed(items: List<WelsaFenViewModel>) {
    val horizontalLayoutManagaer: LinearLayoutManager = LinearLayoutManager(
      requireContext(),
      LinearLayoutManager.HORIZONTAL, false
    )
    recyclerView?.layoutManager = horizontalLayoutManagaer
    pagerScrollListener?.let { recyclerView?.removeOnScrollListener(it) }
    pagerScrollListener = object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // When scrolling settles, the indicator whose index equals the first fully visible
        // position turns accent and the rest turn divider; if no card is fully visible (-1), all
        // stay divider.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          placeholdersPagerIndicatorView.children.forEachIndexed { index, view ->
            val colorId = if (horizontalLayoutManagaer.findFirstCompletelyVisibleItemPosition() == index)
              ThemeR.color.accent else DesignR.color.divider
            view.background.setTint(requireContext().colorFromRes(colorId))
          }
        }
      }
    }
    pagerScrollListener?.let { recyclerView?.addOnScrollListener(it) }

    // The old helper is detached before a new one is attached, because
    // SnapHelper.attachToRecyclerView throws IllegalStateException when a fling listener is
    // already set.
    snapHelper?.attachToRecyclerView(null)
    snapHelper = PagerSnapHelper()
    snapHelper?.attachToRecyclerView(recyclerView)
    // Adds one indicator per item, each 3 dp tall with equal weight and an 8 dp end margin; only
    // index 0 starts as accent, matching the carousel's first position.
    repeat(items.size) {
      val indicatorView = View(context)
      indicatorView.layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, requireContext().dpToPx(3f)
      ).apply {
        weight = 1f
        marginEnd = requireContext().dpToPx(8f)
      }
      indicatorView.background = context?.drawableFromRes(DesignR.drawable.note_card_bg)
      val colorId = if (it == 0) ThemeR.color.accent else DesignR.color.divider
      indicatorView.background.setTint(requireContext().colorFromRes(colorId))

      placeholdersPagerIndicatorView.addView(indicatorView)
    }
  }

  /**
   * Paging is driven by the outer NestedScrollView's scroll. More data is requested once scrollY
   * comes within ten item heights of the bottom: with content 5000, viewport 1000 and item height
   * 100, the trigger point is 5000 − 1000 − 1000 = 3000.
   */
  override fun setupPaging() {
    nestedScrollView.setOnScrollChangeListener(
      NestedScrollView.OnScrollChangeListener { v: NestedScrollView?,
                                                scrollX: Int,
                                                scrollY: Int,
                                                _: Int,
                                                oldScrollY: Int ->

        val scrollView = v ?: return@OnScrollChangeListener
        val container = recyclerView ?: return@OnScrollChangeListener

        val vChild = scrollView.getChildAt(scrollView.childCount - 1)

        // Make sure you have reached the bottom
        if (vChild != null && scrollY >= vChild.measuredHeight - scrollView.measuredHeight - 10 * RecyclerViewUtils.itemHeight(
            container
          )
        ) {
          // Only downward scrolling asks for more, and only when loading is enabled, not running,
          // not blocked, and the list reports it can load more.
          if (scrollY > oldScrollY) {
            // Inform that the bottom is reached, so more data can be loaded
            if (isLoadMoreEnabled && !isLoading && !isPagingBlocked && RecyclerViewUtils.canLoadMore(
                container
              )
            ) loadMore()
          }
        }
      })
  }

  override fun showAccessRestricted() {
    showMessage(StringsR.string.owner_phone_empty)
  }

  override fun onLoadComplete() {
    super.onLoadComplete()
    // Both the success path and the error path call reloadFeed, so the progress indicators are
    // hidden after either outcome.
    reloadFeed()
  }

  override fun onClick(v: View) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This is set in onCreate, before onViewCreated calls setupViews, so the toolbar setup sees
    // the right hosting mode.
    setHostedByNavigator(activity is ScreenNavigator)
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(ToolbarR.menu.add, menu)
    // Keeps the first menu item so later visibility changes can reach it, then applies the stored
    // flag at once.
    menuItem = menu.getItem(0)
    menuItem?.isVisible = addButtonVisible
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      ToolbarR.id.action_add -> showActionsDialog()
    }

    // Returns the superclass result, so the add action is not marked as consumed here.
    return super.onOptionsItemSelected(item)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  override fun bookClinic(clinicId: Long) {
    router.navigate(
      Navigator.Screen.BookClinicScreen(clinicId, null, null, null)
    )
  }

  override fun openRenmeRix(clinicId: Long) {
    // The presenter's clinic id is set before the chat delegate starts the room for that clinic.
    presenter.setClinicId(clinicId)
    presenter.chatStarterDelegate.onGoToRenmeRixRoom(clinicId)
  }

  override fun showChatRoom(roomId: Long) {
    router.navigate(
      Navigator.Screen.RoomSource(roomId, "Меню")
    )
  }

  override fun onSelected(value: Long) {
    // Goes through Number before converting, so the value is narrowed to Long explicitly.
    onClinicIdChanged((value as Number).toLong())
  }

  fun onClinicIdChanged(clinicId: Long) {
  }

  override fun showLoadError(error: Throwable) {
    super.showLoadError(error)
    reloadFeed()
  }

  /**
   * Instead of showing a spinner, this opens the auth request screen with code 5555; an OK result
   * reloads the data in onActivityResult.
   */
  override fun showProgress() {
    val activity = requireActivity()

    router.navigate(
      Navigator.Screen.ReflectRequestAuthScreen(activity, this, 5555)
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      111 -> if (resultCode == resultOk() && data != null) {
        // The extra is read as a (clinic id, text) pair; its first element becomes the presenter's
        // clinic id, and then the favorite is set to true.
        val pair = data.getSerializableExtra("extra::clinic_id") as Pair<Long, String>
        presenter.setClinicId(pair.first)
        presenter.syneTecFavoriteDelegate.changeFavorite(true)
      }
      // Code 3456 comes back from showProfileIncomplete. OK moves on to the callback time picker;
      // the error code shows the returned message only when it is not empty.
      3456 -> if (resultCode == resultOk()) {
        showTimeRequest()
      } else if (resultCode == getErrorCode()) {
        val error = data?.getStringExtra("extra::stupid_error")
        if (!error.isNullOrEmpty()) {
          showError(errorMessage = error)
        }
      }

      // Code 5555 comes back from the auth screen that showProgress opens.
      5555 -> if (resultCode == resultOk()) {
        presenter.clinicsOverviewDelegate.loadData(false)
      }

      4444 -> if (resultCode == resultOk()) {
        // Code 4444 comes from showTimeRequest; a missing intent or extra passes -1L to the
        // callback delegate.
        val time = data?.getLongExtra("extra::call_back_time", -1L) ?: -1L
        presenter.callBackDelegate.requestCallBack(time)
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  fun setupAuthenticatedState(isInProgress: Boolean, error: Throwable?) {
    progressListener.onToggled(isInProgress)

    if (error != null) {
      showError(error = error)
    }

    // Data is reloaded only once the authenticated step has finished, whether or not it failed.
    if (!isInProgress) {
      presenter.clinicsOverviewDelegate.loadData(false)
    }
  }

  override fun reloadFeed() {
    if (progressView.isVisible) {
      // Removing the pending runnable before reposting restarts the 512 ms delay on repeated calls
      // instead of queueing several hides; nothing is posted when progress is already hidden.
      handler.removeCallbacks(hideProgressRunnable)
      handler.postDelayed(hideProgressRunnable, 512L)
    }
  }

  override fun onAddToFavorite() {
    router.navigate(Navigator.Screen.FragmentManagerScreen(childFragmentManager))
  }

  fun showActionsDialog() {
    ActionsDialogFragment.create().show(childFragmentManager, "clinic_overview_action_dialog")
  }

  override fun setAddToFavoritesVisible(canAddToFavorites: Boolean) {
  }

  override fun showFavoriteState(isFavorite: Boolean, hasFavorite: Boolean) {
  }

  override fun setAddButtonVisible(showAddButton: Boolean) {
    // Both the live item and the flag are updated, so a menu created later still matches.
    menuItem?.isVisible = showAddButton
    addButtonVisible = showAddButton
  }

  override fun setMoreInfoText(urlRes: Int) {
    val url = getString(urlRes)
    requireContext().viewUri(Uri.parse(url))
  }

  override fun onSuccessButtonClick() {
    presenter.clinicsOverviewDelegate.loadData(false)
  }

  override fun callClinic(clinicId: Long, phone: String) {
    // An empty phone shows an error and leaves the presenter untouched; otherwise the clinic id is
    // set before the call is tracked and the dialer opens.
    if (phone.isEmpty()) {
      showError(StringsR.string.clinic_call_is_not_available)
    } else {
      presenter.setClinicId(clinicId)
      presenter.statisticsClinicCallDelegate.trackCall()
      context?.dialNumber(phone)
    }
  }

  override fun hideContent() {
    // Resetting the flag too keeps a menu inflated later from showing the add button again.
    menuItem?.isVisible = false
    addButtonVisible = false
  }

  override fun showProfileIncomplete() {
    router.navigate(
      Navigator.Screen.ProfileIncompleteScreen(requireActivity(), this, 3456)
    )
  }

  override fun showTimeRequest() {
    CallbackLaterActivity.start(requireActivity(), this, 4444)
  }

  override fun showCallBackProgress(isInProgress: Boolean, error: Throwable?) {
    // The success message appears only when the request has finished without an error.
    progressListener.onToggled(isInProgress)
    if (error != null) {
      showError(error = error)
    } else if (!isInProgress) {
      showMessage(StringsR.string.callback_request_success)
    }
  }

  override fun showCallBackError() {
    showError(StringsR.string.clinic_call_back_is_not_available)
  }

  override fun onMoreInfo() {
    router.navigate(Navigator.Screen.MoreInfo)
  }

  override fun showChatDenied() {
    showMessage(StringsR.string.clinic_chat_is_not_available)
  }

  override fun showFavoriteProgress(isInProgress: Boolean, error: Throwable?) {
    progressListener.onToggled(isInProgress)
    if (error != null) {
      showError(error = error)
    }
  }

  override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
    progressListener.onToggled(isInProgress)
    if (error != null) {
      showError(error = error)
    }
  }

  override fun onFilterDiff(quickFilterDiff: HashMap<String, Any>) {
  }

  override fun onActionChosen(action: ActionType) {
    // Maps each choice from the actions dialog: connect goes to the cabinet-connect screen, add
    // goes to the favorite flow, and search opens clinic search.
    when (action) {
      ActionType.CONNECT -> {
        router.navigate(Navigator.Screen.CabinetConnect)
      }
      ActionType.ADD -> {
        onAddToFavorite()
      }
      ActionType.SEARCH -> {
        onFindClinic()
      }
    }
  }

  override fun onFindClinic() {
    ClinicSearchNewActivity.launch(requireActivity(), type = SearchType.FIND_MY_CLINIC)
  }

  override fun onMoreClinics() {
    presenter.clinicsOverviewDelegate.refresh()
  }

  fun openSyneTec(clinicId: Long) {
    SyneTecActivity.launch(requireActivity(), clinicId, false)
  }

  override fun openClinicDetails(clinicId: Long) {
    // The clinic id is stored first, and then the presenter's callback request runs for the same
    // clinic.
    presenter.setClinicId(clinicId)
    presenter.onPerformRequestClinicCallBack(clinicId)
  }

  override fun openClinic(clinicId: Long) {
    openSyneTec(clinicId)
  }

  companion object
}
