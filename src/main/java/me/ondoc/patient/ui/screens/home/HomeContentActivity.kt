/*
 * Abstract home screen that hosts a fragment container under a toolbar and a bottom navigation
 * bar, and passes navigation, profile switching and counter refreshes to a presenter that
 * subclasses supply. onCreate sets up the view model and user id, inflates the layout, installs
 * the toolbar and restores presenter state. On a fresh start it then runs the registration flow
 * and handles the launch intent; after recreation it reselects the saved screen. updateNavItems
 * rebuilds the bottom menu and fills screenIds, which later decide what counts as a top-level
 * screen for selection, titles and back handling. Badges and the profile avatar are added into the
 * Material menu's child views by position, and the presenter is started and stopped with the
 * activity.
 */
package me.ondoc.patient.ui.screens.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import launcher.AppIconBadge
import app.ui.KoinActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dialogs.MessageDialogFragment
import dialogs.MessageDialogListener
import app.extensions.openPlayStore
import app.ui.image.loadImage
import java.util.HashMap
import app.logging.Logger2
import app.main.HomePresenter
import app.main.ScreenNavigator
import app.main.UserChoiceListener
import me.ondoc.patient.legacy.ui.base.R
import me.ondoc.patient.legacy.ui.base.databinding.ActivityHomeContentBinding
import me.ondoc.patient.ui.screens.auth.ConfirmCodeActivity
import me.ondoc.patient.ui.screens.auth.PatientAgreementConfirmCodeActivity
import me.ondoc.patient.ui.screens.auth.PatientAuthActivity
import me.ondoc.patient.ui.screens.auth.PatientStrongPasswordActivity
import me.ondoc.patient.ui.screens.patient.profile.PatientProfileActivity
import app.mvp.CaptchaConfig
import app.navigation2.ContextLauncher
import app.navigation2.HealthNavItem
import app.navigation2.InsuranceProgramNavItem
import app.navigation2.IntentLauncher
import app.navigation2.MenuNavItem
import app.navigation2.MessageReadObserver
import app.navigation2.NavBarController
import app.navigation2.NavItem
import app.navigation2.NavItemRegistry
import navlist.CommonNavItemListViewModel
import navlist.NavCallbacks
import navlist.NavItem as NavListItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import app.navigation7.Navigator
import shared.PaddingHelper
import app.socket.TimeZoneUpdater
import appointment.terms.TermsModel
import app.common.dpToPx
import app.user.MutableUserIdSource
import app.viewfinder.activityView
import viewmodels.HomeViewModel
import app.membership.MembershipStatusApplier
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.util.show
import core.R as CoreR
import navbar.R as NavBarR
import shared.R as SharedR

/**
 * Subclasses provide the presenter and initPresenterState; everything else here is shared home
 * behaviour.
 */
abstract class HomeContentActivity : KoinActivity(), HomeView, NavCallbacks, MessageDialogListener, UserChoiceListener, ScreenNavigator {

    /**
     * Value returned by shouldAddToBackStack; false unless something sets it.
     */
    var isLocked = false

    override val logEnabled: Boolean = true

    private val homeViewModel: HomeViewModel by viewModel()
    private val userIdSource: MutableUserIdSource by inject()

    private val router: Navigator by inject()
    private val registrationFlow: ContextLauncher by inject()

    private val foregroundTracker: MessageReadObserver by inject()

    private val deepLinkHandler: IntentLauncher by inject()

    private val viewBinding: ActivityHomeContentBinding by viewBinding(ActivityHomeContentBinding::bind)
    private val toolbar by activityView<Toolbar>(R.id.toolbar)
    val fragmentContainer by activityView<ViewGroup>(CoreR.id.container_fragments)
    private val toolbarTitle by activityView<TextView>(R.id.toolbar_title)
    val bottomNavigation by activityView<BottomNavigationView>(R.id.bottom_navigation)

    private val paddingHelper by lazy { PaddingHelper(this) }

    /**
     * Created once, on first access, with no synchronisation, so it must only be touched from the
     * main thread. attach reads the toolbar views and supportActionBar as they are at that moment,
     * so first access should come after setContentView and initToolbar. Every screen it reports as
     * selected is mirrored into the bottom bar and the action bar title.
     */
    private val toolbarController by lazy(LazyThreadSafetyMode.NONE) {
        get<NavBarController>().also { controller ->
            controller.attach(
                activity = this,
                divider = viewBinding.toolbarDivider,
                toolbar = toolbar,
                supportActionBar = supportActionBar,
                toolbarTitle = toolbarTitle,
                onScreenSelected = { screenId, titleRes ->
                    selectScreen(screenId)
                    updateTitle(screenId, titleRes)
                },
                isScreenAvailable = { screenId -> presenter.navItemsDelegate.isScreenAvailable(screenId) }
            )
        }
    }

    protected abstract val presenter: HomePresenter
    protected abstract fun initPresenterState()

    /**
     * Ids of the items put into the bottom menu by updateNavItems. An id in this list is treated
     * as a top-level screen: it can be checked in the bottom bar, gets no up arrow and lets back
     * fall through to the default behaviour.
     */
    private val screenIds = mutableListOf<Long>()

    /**
     * A null intent is ignored. With no screen extra the Health screen opens. A profile id in the
     * intent is applied before the screen opens, so that screen loads for the chosen user; the
     * whole intent is then also handed to the deep link launcher.
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        val showScreenId: Long = intent.getLongExtra("show_screen_extra", HealthNavItem.navItemId)
        // Unchecked cast of the serializable extra; it yields null when the extra is absent.
        val screenData: HashMap<String, Any>? = intent.getSerializableExtra("screen_data_extra") as HashMap<String, Any>?
        val profileId: Long = intent.getLongExtra("extra::user_id", -1L)
        // -1 means the intent carried no user id.
        if (profileId != -1L) {
            onProfileClick(profileId)
        }
        presenter.navItemsDelegate.openScreen(showScreenId, screenData)
        deepLinkHandler.launch(intent, activity = this)
    }

    override fun onLoadComplete() {
        //noop
    }

    override fun onLoadStart() {
        //noop
    }

    override fun onPositive() {
        openPlayStore("me.ondoc.main")
    }

    @SuppressLint("RestrictedApi")
    fun selectScreen(screenId: Long) {
        val isScreenIdValid = screenIds.contains(screenId)
        bottomNavigation.setVisible(true)
        if (!toolbarController.isBarVisible) {
            val targetId = if (isScreenIdValid) screenId.toInt() else MenuNavItem.navItemId.toInt()
            bottomNavigation.menu.findItem(targetId)?.isChecked = true
        }
        val padding = if (screenId != InsuranceProgramNavItem.navItemId) {
            resources.getDimensionPixelOffset(CoreR.dimen.bottom_navigation_height)
        } else {
            0
        }
        fragmentContainer.post {
            fragmentContainer.setPadding(0, 0, 0, padding)
        }
        // Reaches into the Material view tree: child 0 is taken as the menu view and its last
        // child as the profile item. This relies on restricted internals, hence the lint
        // suppression.
        val menuView = bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val toolsView = menuView.getChildAt(menuView.childCount - 1) as BottomNavigationItemView
        // Returning false leaves the long press unconsumed after the profile action runs.
        toolsView.setOnLongClickListener {
            presenter.navItemsDelegate.onProfileItemClick()
            false
        }
    }

    /**
     * Progress is only logged; a failure is logged and not shown to the user.
     */
    override fun countersUpdateProgress(isInProgress: Boolean, error: Throwable?) {
        if (logEnabled) Logger2.debug(loggerTag, "Item counters update is in progress: $isInProgress")
        error?.let { Logger2.error(loggerTag, it, "Counters update failed") }
    }

    override fun hideProgress2() {
        router.navigate(Navigator.Screen.Progress)
    }

    override fun onLoadingComplete() {
        progressListener.onToggled(enabled = false)
        PatientAuthActivity.start(this, clearTask = true)
    }

    override fun openConfirmCode() {
        ConfirmCodeActivity.start(this)
    }

    override fun openPasswordChange() {
        PatientStrongPasswordActivity.start(this)
    }

    override fun openAcceptTerms(isRegistration: Boolean) {
        PatientAgreementConfirmCodeActivity.start(this, isRegistration = isRegistration)
    }

    override fun showTerms(model: TermsModel) {
        PatientAgreementConfirmCodeActivity.start(this, finishOnConfirm = true)
    }

    /**
     * The user picker cannot be dismissed by cancelling, so a user has to be chosen before
     * navigation continues.
     */
    override fun resetNavigation() {
        SelectUserDialogFragment
            .newInstance(ownedOnly = false)
            .apply { isCancelable = false }
            .show(supportFragmentManager, "select_user_dialog")
    }

    override fun onProfileOpen(profileId: Long) {
        presenter.navItemsDelegate.onProfileOpened()
    }

    /**
     * Pushes the count to the launcher icon badge, not to the bottom bar.
     */
    override fun setNavBadgeCount(count: Int) {
        AppIconBadge.update(applicationContext, count)
    }

    override fun onLogoutStarted() {
        progressListener.onToggled(enabled = true)
        showMessage(SharedR.string.error_session_closed)
    }

    /**
     * The dialog cannot be cancelled; onPositive, the MessageDialogListener callback, opens the
     * store listing.
     */
    override fun showDisabled() {
        val msgFragment = MessageDialogFragment.newInstance(titleResId = SharedR.string.app_disable_title, messageResId = SharedR.string.app_disable_description)
        msgFragment.isCancelable = false
        msgFragment.show(supportFragmentManager, "install_ondoc_fragment_tag")
    }

    override fun showDeprecated() {
        router.navigate(Navigator.Screen.Deprecated)
    }

    override fun showCaptcha(captchaMethod: CaptchaConfig) {
        //noop
    }

    /**
     * Resets the controller to screen -1, switches the profile, then shows padding progress until
     * the view model emits. On each emission it hides progress, stores and applies the membership
     * value, and looks up the registry item whose id equals the controller's current screen. It
     * then finishes and restarts home with the first match.
     */
    override fun onUserChosen(userId: Long) {
        toolbarController.selectScreen(screenId = -1L)

        onProfileClick(userId)

        paddingHelper.toggle(show = true)
        homeViewModel.valueUpdates().observe(this) { value ->
            paddingHelper.toggle(show = false)
            homeViewModel.updateValue(value)
            MembershipStatusApplier.applyTo(this, homeViewModel.currentValue())

            val selectedNavItems = NavItemRegistry
                .items
                .filter { navItem -> navItem.navItemId == toolbarController.currentScreenId }
            finish()
            startHome(this, navItem = selectedNavItems[0])
        }
    }

    /**
     * The flag is written back as false, so a second call with the same intent does not show the
     * dialog again.
     */
    private fun showRegistrationSuccessIfNeeded() {
        val needShowEmailConfirmDialog = intent.getBooleanExtra("show_successful_registration_dialog_extra", false)
        if (needShowEmailConfirmDialog) {
            intent.putExtra("show_successful_registration_dialog_extra", false)

            MessageDialogFragment
                .newInstance(
                    titleResId = SharedR.string.title_registration_succeeded,
                    messageResId = SharedR.string.title_registration_succeeded_info
                )
                .show(supportFragmentManager, "successful_registration_info_dialog_fragment_tag")
        }
    }

    override fun showLoadError(error: Throwable) {
        //noop
    }

    protected fun initToolbar() {
        setSupportActionBar(toolbar)
    }

    /**
     * The menu is rebuilt only while its first item is still nav_health, the item present before
     * any rebuild. After the rebuild the first item comes from the view models, so later calls
     * refresh only badges and, if forceUpdate is set, titles. Both passes filter the same way, so
     * the index of each view model matches the index of its menu item.
     */
    override fun updateNavItems(items: List<NavListItem>, forceUpdate: Boolean) {
        if (bottomNavigation.menu.getItem(0).itemId == R.id.nav_health) {
            bottomNavigation.menu.clear()
            items
                .filterIsInstance<CommonNavItemListViewModel>()
                .forEach { navItemViewModel ->
                    // The index of a menu item has to match the index of its view inside the
                    // bottom navigation menu view, because badges are looked up by that index
                    bottomNavigation.menu
                        .add(1, navItemViewModel.id.toInt(), Menu.NONE, navItemViewModel.titleId)
                        .setIcon(navItemViewModel.iconId)
                    // Only added during a rebuild, so later calls do not add these ids again.
                    screenIds.add(navItemViewModel.id)
                }
        }
        items
            .filterIsInstance<CommonNavItemListViewModel>()
            .forEachIndexed { navItemIndex, navItemViewModel ->
                updateBadge(navItemIndex, navItemViewModel.counterText)
                if (forceUpdate) {
                    bottomNavigation.menu.getItem(navItemIndex).title = getString(navItemViewModel.titleId)
                }
            }
    }

    /**
     * Gets the badge view for one bottom item and inflates it the first time that item needs one.
     * From then on the existing view is found by id and reused.
     */
    private fun updateBadge(navItemIndex: Int, counter: String) {
        // (bottom navigation view) → (child #0 - nested menu view) → (child #{navItemIndex} - nav item view)
        val menuView = bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val itemView = menuView.getChildAt(navItemIndex) as BottomNavigationItemView
        var badgeText = itemView.findViewById<TextView>(NavBarR.id.badge)
        // The item at index 4 shows its badge without text
        val isCustomBadgePresent = navItemIndex == 4
        if (badgeText == null) {
            val layoutRes = if (isCustomBadgePresent) NavBarR.layout.partial_navigation_menu_badge else NavBarR.layout.partial_navigation_badge
            val badgeView = LayoutInflater.from(this).inflate(layoutRes, menuView, false)
            badgeText = badgeView.findViewById(NavBarR.id.badge)
            itemView.addView(badgeView)
        }
        // For example, "0", "" or "  " hide the badge; "3" shows it with text "3", except at index
        // 4, where it is shown with empty text.
        if (counter == "0" || counter.isBlank()) {
            badgeText.setGone()
        } else {
            badgeText.show()
            badgeText.text = counter
            if (isCustomBadgePresent) badgeText.text = ""
        }
    }

    override fun shouldAddToBackStack(): Boolean = isLocked

    /**
     * Top-level screen: the default back handling runs. Nested screen with the bar visible: go to
     * Health and hide the bar. Any other nested screen: go to Menu. For example, back on a screen
     * reached from Menu returns to Menu rather than closing the activity.
     */
    override fun onBackPressed() {
        when {
            screenIds.contains(toolbarController.currentScreenId) -> super.onBackPressed()
            toolbarController.isBarVisible -> {
                onScreenClick(HealthNavItem.navItemId)
                toolbarController.isBarVisible = false
            }
            else -> onScreenClick(MenuNavItem.navItemId)
        }
    }

    override fun onScreenClick(screenId: Long) {
        presenter.navItemsDelegate.openScreen(screenId, screenData = null)
    }

    /**
     * Order matters: the new user id is saved before the navigation and family delegates are told
     * about the change.
     */
    override fun onProfileClick(profileId: Long) {
        presenter.userChangeDelegate.saveUserId(profileId)
        presenter.navItemsDelegate.onProfileChanged(profileId)
        presenter.torroRioDelegate.updateFamily()
    }

    override fun onHeaderClick() {
        presenter.navItemsDelegate.onProfileItemClick()
    }

    override fun selectUser(userId: Long) {
        PatientProfileActivity.launch(this, userId)
    }

    override fun goBack() {
        presenter.itemsCountersUpdaterDelegate.updateCounters()
    }

    /**
     * Navigating to the screen already shown does nothing, so the controller never re-navigates to
     * the current screen.
     */
    final override fun goToScreenId(screenId: Long, titleRes: Int?, screenData: HashMap<String, Any>?, selectInBottomNav: Boolean, description: String?) {
        if (toolbarController.currentScreenId == screenId) return
        toolbarController.navigate(screenId, titleRes, screenData, selectInBottomNav, description)
    }

    override fun showNavItems(items: List<NavListItem>) {
        //noop
    }

    /**
     * The up arrow is shown only for screens not in screenIds. A null title resource gives an
     * empty title, and the clinics screen always takes its title from the presenter instead.
     */
    private fun updateTitle(screenId: Long, titleResId: Int?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(!screenIds.contains(screenId))
        var titleStr = if (titleResId != null) getString(titleResId) else ""
        if (screenId.toInt() == CoreR.id.nav_item_clinics) {
            titleStr = getString(presenter.navItemsDelegate.getClinicsTitleRes())
        }
        supportActionBar?.title = titleStr
    }

    /**
     * initPresenterState must run before restoreState. The saved map is safe-cast, so a missing
     * bundle or a value of another type gives null.
     */
    protected open fun restorePresenterState(savedState: Bundle?) {
        initPresenterState()
        presenter.restoreState(savedState?.getSerializable("PRESENTER_STATE_OUT_STATE") as? Map<String, Any?>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel.initialize()
        MembershipStatusApplier.applyTo(this, homeViewModel.currentValue())

        // The user id from the intent is stored before the presenter is set up, so the presenter
        // starts with that user.
        val userId = intent.getLongExtra("extra::user_id", -1L)
        if (userId != -1L) {
            userIdSource.userId = userId
        }

        setContentView(R.layout.activity_home_content)
        initToolbar()
        restorePresenterState(savedInstanceState)
        TimeZoneUpdater.sendUpdateBroadcast(context = this)
        // Fresh start: run the registration flow and the success dialog. Recreation: reselect the
        // screen saved in onSaveInstanceState, or -1 if none was saved.
        if (savedInstanceState == null) {
            registrationFlow.launch(this)

            showRegistrationSuccessIfNeeded()
        } else {
            toolbarController.selectScreen(screenId = savedInstanceState.getLong("CURRENT_SCREEN_ID_OUT_STATE", -1L))
        }
        presenter.viewIsReady(isFirstStart = savedInstanceState == null)
        // Only on a fresh start; after recreation the saved screen is used, so the original intent
        // is not replayed.
        if (savedInstanceState == null) handleIntent(intent)

        // Tapping the item of the current screen returns false, so nothing is reopened and the
        // counters are not refreshed.
        bottomNavigation.setOnItemSelectedListener {
            if (toolbarController.currentScreenId == it.itemId.toLong()) return@setOnItemSelectedListener false
            onScreenClick(it.itemId.toLong())
            presenter.itemsCountersUpdaterDelegate.updateCounters()
            true
        }
    }

    override fun onDestroy() {
        // The presenter is destroyed before the activity's own teardown.
        presenter.destroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later intent reads see the new extras.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in restorePresenterState and onCreate.
        outState.putSerializable("PRESENTER_STATE_OUT_STATE", presenter.state)
        outState.putLong("CURRENT_SCREEN_ID_OUT_STATE", toolbarController.currentScreenId)
    }

    /**
     * Starts the presenter and refreshes counters whenever a message is marked read; onStop undoes
     * both.
     */
    override fun onStart() {
        super.onStart()
        presenter.start()
        foregroundTracker.setOnMessageReadListener {
            presenter.itemsCountersUpdaterDelegate.updateCounters()
        }
    }

    override fun onStop() {
        presenter.stop()
        foregroundTracker.stop()
        super.onStop()
    }

    @SuppressLint("RestrictedApi")
    override fun openDeepLink(uri: String) {
        val menuView = bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val profileView = menuView.getChildAt(menuView.childCount - 1) as BottomNavigationItemView
        var avatarView = profileView.findViewById<ImageView>(NavBarR.id.avatar)
        if (avatarView == null) {
            val layoutRes = NavBarR.layout.partial_navigation_profile
            val avatarContainer = LayoutInflater.from(this).inflate(layoutRes, menuView, false)
            avatarView = avatarContainer.findViewById(NavBarR.id.avatar)
            // If the item has not been laid out yet its top is 0, so 8dp is used instead; the
            // margin is that top minus 1dp.
            var itemTopY = profileView.getChildAt(0).top
            if (itemTopY == 0) itemTopY = dpToPx(dp = 8f)
            (avatarView.layoutParams as FrameLayout.LayoutParams).setMargins(0, itemTopY - dpToPx(dp = 1f), 0, 0)
            // Inserted two positions before the end of the item's children, not appended last.
            profileView.addView(avatarContainer, profileView.childCount - 2)
        }
        // Image loading is skipped once the activity is destroyed.
        if (!isDestroyed) avatarView.loadImage(uri, 0)
        profileView.setOnLongClickListener {
            presenter.navItemsDelegate.onProfileItemClick()
            false
        }
    }

    companion object {

        fun startHome(context: Context, navItem: NavItem) {
            // Plain launch with the chosen nav item; adds no flags.
            context.startActivity(PatientHomeActivity.buildIntent(context, navItem, null))
        }

        /**
         * Starts home in a new task after clearing the current one. The data bundle, when not
         * null, is copied into the intent extras, where the launch code reads values such as the
         * user id or screen id.
         */
        fun startHomeWithData(context: Context, data: Bundle?) {
            with(PatientHomeActivity.buildIntent(context, data = null)) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                data?.let { safeData -> putExtras(safeData) }
                context.startActivity(this)
            }
        }
    }
}
