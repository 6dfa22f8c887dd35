/*
 * Routes a request for a numeric screen id to a fragment or an activity and sets up the toolbar to
 * match. After attach supplies the host activity, the toolbar views and two callbacks, navigate
 * checks access first. It then lets the injected ScreenRouter claim the id, and only if the router
 * declines does it walk a fixed chain of nav-item ids, each mapped to a toolbar setup plus a
 * fragment tag, or to an activity start. navigate always finishes by reporting the id to
 * updateBars and storing it as the current screen, and later placements compare against that
 * stored id.
 */
package main

import app.main.LegacyScreenFragment
import app.main.NavigationFragment
import app.main.ScreenRouter

import analytics.Analytics
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.extensions.getColorCompat
import app.intent.addFragmentWithTransition
import app.logging.Loggable
import app.logging.Logger
import app.logging.LoggerFactory
import app.navigation2.AccessDeniedNavItem
import app.navigation2.AnalyzesNavItem
import app.navigation2.AnalyzesOrdersNavItem
import app.navigation2.LoyaltyNavItem2 as BestClinicLoyaltyNavItem
import app.navigation2.ChatsNavItem
import app.navigation2.ClinicsNavItem
import app.navigation2.DoctorsNavItem
import app.navigation2.EventsNavItem
import app.navigation2.FamilyProfilesNavItem
import app.navigation2.HealthNavItem
import app.navigation2.InsuranceProgramNavItem
import app.navigation2.LoyaltyNavItem
import app.navigation2.MedicalRecordNavItem
import app.navigation2.MedicineNavItem
import app.navigation2.MenuNavItem
import app.navigation2.MonitoredIndicatorsNavItem
import app.navigation2.NavBarController
import app.navigation2.NotificationSettingsNavItem
import app.navigation2.ServicesNavItem
import app.navigation2.SettingsNavItem
import app.navigation2.DorsaLioNavItem
import app.main.toBundle
import app.res.ColorIds
import app.ui.ext.setVisible
import app.navigation7.Navigator
import java.util.HashMap
import kotlin.properties.Delegates
import me.ondoc.patient.features.analyzes.ui.AnalyzesActivity
import me.ondoc.patient.ui.screens.family.SettingsFamilyActivity
import me.ondoc.patient.ui.screens.settings.notifications.PatientNotificationsSettingsActivity

/**
 * Holds one piece of mutable state, the selected screen id, together with the views and callbacks
 * handed over by attach.
 */
class ScreenNavigator(
    private val goToCustomScreenIdHandler: ScreenRouter
) : NavBarController, Loggable by LoggerFactory.create() {

    /**
     * The notNull delegates throw IllegalStateException if read before attach, so attach must run
     * before navigate or any toolbar change.
     */
    private var activity: FragmentActivity by Delegates.notNull()

    private var toolbarDivider: View by Delegates.notNull()

    private var toolbar: Toolbar by Delegates.notNull()

    private var toolbarTitle: TextView by Delegates.notNull()

    /**
     * Called at the end of every navigate call with the screen id and the optional title resource.
     */
    private var updateBars: ((Long, Int?) -> Unit) by Delegates.notNull()

    /**
     * Decides per screen id whether the screen may be opened; a false result sends navigate to the
     * generic fallback screen.
     */
    private var isAccessGranted: ((Long) -> Boolean) by Delegates.notNull()

    /**
     * Nullable and set by attach; when it is null, applyToolbarState skips the title toggle.
     */
    private var actionBar: ActionBar? = null

    /**
     * Set on each navigate call to the inverse of isBottomNavigation, so it is true only for
     * requests that did not come from bottom navigation.
     */
    override var isBarVisible: Boolean = false

    /**
     * Starts at -1 and is updated only by selectScreen, which navigate calls last; during
     * placement it still holds the previously selected id.
     */
    private var screenId: Long = -1L
    override val currentScreenId: Long get() = screenId


    /**
     * Each tag is the fully qualified name of a fragment or binding class, computed lazily on
     * first access and passed to addFragmentWithTransition as the fragment tag. The public
     * property names do not always match the class they resolve to, so check the lazy value rather
     * than the name.
     */
    companion object {
        private val fragmentTagA by lazy { LegacyScreenFragment::class.java.name }

        val activityTag: String
            get() = fragmentTagA

        private val fragmentTagB by lazy { chatlist.ClinicChatsFragment::class.java.name }

        val loyaltyScreenTag: String
            get() = fragmentTagB

        private val fragmentTagC by lazy { clinic.overview.ClinicsOverviewFragment::class.java.name }

        val bestClinicTag: String
            get() = fragmentTagC

        private val fragmentTagD by lazy { doctorsearch3.DoctorsScreenBinding::class.java.name }

        val monitoringTag: String
            get() = fragmentTagD

        private val fragmentTagE by lazy { me.ondoc.patient.ui.screens.events.lists.EventsFragment::class.java.name }

        val eventsListTag: String
            get() = fragmentTagE

        private val fragmentTagF by lazy { app.barcode.HealthFragment::class.java.name }

        val notificationsTag: String
            get() = fragmentTagF

        private val fragmentTagG by lazy { app.insurance.InsuranceCertificateConnectFragment2::class.java.name }

        val medicineListTag: String
            get() = fragmentTagG

        private val fragmentTagH by lazy { me.ondoc.patient.ui.screens.loyalty.LoyaltyProgramListFragment::class.java.name }

        val settingsTag: String
            get() = fragmentTagH

        private val fragmentTagI by lazy { me.ondoc.patient.ui.screens.loyalty.bestclinic.BestClinicLoyaltyFragment::class.java.name }

        val dorsaLioListTag: String
            get() = fragmentTagI

        private val fragmentTagJ by lazy { me.ondoc.patient.ui.screens.medicine.lists.MedicinePrescriptionsListFragment::class.java.name }

        val familyTag: String
            get() = fragmentTagJ

        private val fragmentTagK by lazy { app.medrecord.GarneZoRecordsFragment::class.java.name }

        val epTag: String
            get() = fragmentTagK

        private val fragmentTagL by lazy { me.ondoc.patient.ui.screens.monitoring.MonitoringIndicatorsFragment::class.java.name }

        val monitoringTagAlt: String
            get() = fragmentTagL

        private val fragmentTagM by lazy { NavigationFragment::class.java.name }

        val rootTag: String
            get() = fragmentTagM

        private val fragmentTagN by lazy { marketing.services.MarketingServicesFragment::class.java.name }

        val voTag: String
            get() = fragmentTagN

        private val fragmentTagO by lazy { me.ondoc.patient.ui.screens.settings.SettingsFragment::class.java.name }

        val settingsTagAlt: String
            get() = fragmentTagO

        private val fragmentTagP by lazy { me.ondoc.patient.ui.screens.dorsalio.lists.TreatmentPlanListFragment::class.java.name }

        val dorsaLioTag: String
            get() = fragmentTagP
    }


    /**
     * Stores the host activity, views and callbacks, replacing any earlier set; it adds no
     * fragment and changes no view.
     */
    override fun attach(
        activity: FragmentActivity,
        toolbarDivider: View,
        toolbar: Toolbar,
        actionBar: ActionBar?,
        toolbarTitle: TextView,
        updateBars: ((Long, Int?) -> Unit),
        isAccessGranted: ((Long) -> Boolean)
    ) {
        this.activity = activity
        this.toolbarDivider = toolbarDivider
        this.toolbar = toolbar
        this.actionBar = actionBar
        this.toolbarTitle = toolbarTitle
        this.updateBars = updateBars
        this.isAccessGranted = isAccessGranted
    }

    /**
     * Only records the id; it triggers no fragment change or callback.
     */
    override fun selectScreen(screenId: Long) {
        this.screenId = screenId
    }

    /**
     * With no arguments it shows the divider, the action-bar title and the toolbar on a white
     * background, and hides the centered title.
     */
    private fun applyToolbarState(
        hasAppBarDivider: Boolean = true,
        hasTitle: Boolean = true,
        isTransparent: Boolean = false,
        hasCenterToolbarTitle: Boolean = false,
        showToolbar: Boolean = true,
    ) {

        toolbarDivider.setVisible(hasAppBarDivider)
        // Only two backgrounds are possible: transparent, or the app's white color id resolved
        // through the toolbar's context.
        val colorId = if (isTransparent) android.R.color.transparent else ColorIds.white
        toolbar.setBackgroundColor(toolbar.context.getColorCompat(colorId))
        actionBar?.setDisplayShowTitleEnabled(hasTitle)
        // The centered title needs both flags. For the Health screen, hasCenterToolbarTitle is
        // true but showToolbar is false, so the centered title and the toolbar are both hidden.
        toolbarTitle.setVisible(hasCenterToolbarTitle && showToolbar)
        toolbar.setVisible(showToolbar)
    }

    /**
     * The router gets the activity, the id, this class's toolbar setter and a callback that places
     * a fragment by tag for this id and data; a true result makes navigate skip its own chain of
     * ids.
     */
    private fun handleCustomScreen(
        screenId: Long,
        data: HashMap<String, Any>?
    ): Boolean = goToCustomScreenIdHandler.route(
        activity,
        screenId,
        ::applyToolbarState
    ) { fragmentTag ->
        placeFragment(
            fragmentTag,
            screenId,
            data
        )
    }

    /**
     * Adds the fragment only when the requested id differs from the stored current id, so
     * reopening the selected screen does not stack a second copy.
     */
    private fun placeFragment(
        fragmentTag: String,
        screenId: Long,
        data: HashMap<String, Any>?,
        source: String = ""
    ) {
        if (logEnabled) {
            Logger.debug(loggerTag, "Placing fragment with tag: $fragmentTag")
        }
        // When the data map converts to a bundle, "source" is written into that bundle; otherwise
        // a new bundle carrying only "source" is used. The default source is an empty string.
        val args = data.toBundle()?.apply {
            putString("source", source)
        } ?: bundleOf(
            "source" to source
        )
        // Because selectScreen runs after placement, a second navigate(5, ...) right after
        // navigate(5, ...) finds currentScreenId == 5 and adds nothing.
        if (currentScreenId != screenId) {
            activity.addFragmentWithTransition(fragmentTag, false, args)
        }
    }


    /**
     * Access check, then custom router, then the built-in id chain; the bar update and selection
     * below run for every id that does not throw, including ids that match no branch.
     */
    override fun navigate(
        screenId: Long,
        title: Int?,
        data: HashMap<String, Any>?,
        isBottomNavigation: Boolean,
        source: String?
    ) {

        // Set before the access check, so denied and unmatched screens also update bar visibility.
        isBarVisible = !isBottomNavigation

        // Takes the fallback when the id is the access-denied item's id or isAccessGranted returns
        // false. For example, an id granted by the callback but equal to
        // AccessDeniedNavItem.navItemId still lands here.
        if (!(screenId != AccessDeniedNavItem.navItemId && isAccessGranted.invoke(screenId))) {

            // Screens that may not be opened fall back to the generic screen for that id.
            applyToolbarState()
            placeFragment(activityTag, screenId, LegacyScreenFragment.buildArgs(screenId))

        } else {

            // The chain is a plain if/else on nav-item ids; the first match wins, and an id that
            // matches none places nothing.
            if (!handleCustomScreen(screenId, data)) {

                // Health is the only branch that hides the whole toolbar and its divider.
                if (screenId == HealthNavItem.navItemId) {
                    applyToolbarState(
                        hasAppBarDivider = false,
                        hasTitle = false,
                        isTransparent = false,
                        hasCenterToolbarTitle = true,
                        showToolbar = false
                    )
                    placeFragment(notificationsTag, screenId, data)
                } else if (screenId == MenuNavItem.navItemId) {
                    applyToolbarState()
                    placeFragment(rootTag, screenId, data)
                } else if (screenId == InsuranceProgramNavItem.navItemId) {
                    applyToolbarState()
                    placeFragment(medicineListTag, screenId, data)
                } else if (screenId == MedicalRecordNavItem.navItemId) {
                    applyToolbarState(hasAppBarDivider = false)
                    placeFragment(epTag, screenId, data)
                } else if (screenId == MonitoredIndicatorsNavItem.navItemId) {
                    applyToolbarState(hasAppBarDivider = false)
                    placeFragment(monitoringTagAlt, screenId, data)
                } else if (screenId == EventsNavItem.navItemId) {
                    applyToolbarState()
                    placeFragment(eventsListTag, screenId, data)
                } else if (screenId == MedicineNavItem.navItemId) {
                    applyToolbarState()
                    placeFragment(familyTag, screenId, data)
                } else if (screenId == ChatsNavItem.navItemId) {
                    applyToolbarState()
                    placeFragment(loyaltyScreenTag, screenId, data)
                    Analytics.track("Messages screen view")
                } else if (screenId == DorsaLioNavItem.navItemId) {
                    applyToolbarState()
                    placeFragment(dorsaLioTag, screenId, data)
                } else if (screenId == DoctorsNavItem.navItemId) {
                    applyToolbarState()
                    // Only this branch forwards the caller's source; a null source is replaced
                    // with a fixed label, while other branches keep the empty default.
                    placeFragment(monitoringTag, screenId, data, source ?: "Меню")
                } else if (screenId == ClinicsNavItem.navItemId) {
                    applyToolbarState()
                    // In single-clinic mode this throws IllegalStateException, so callers must
                    // route that case elsewhere, for example through ScreenRouter, before reaching
                    // this branch.
                    when (ClinicsNavItem.isSingleClinic()) {
                        true -> throw IllegalStateException("New clinic profile implementation uses different navigation")
                        else -> placeFragment(bestClinicTag, screenId, data)
                    }
                } else if (screenId == SettingsNavItem.navItemId) {
                    applyToolbarState()
                    placeFragment(settingsTagAlt, screenId, data)
                } else if (screenId == LoyaltyNavItem.navItemId) {
                    applyToolbarState()
                    placeFragment(settingsTag, screenId, data)
                } else if (screenId == FamilyProfilesNavItem.navItemId) {
                    // This branch and the next three start an activity without changing the toolbar
                    // or placing a fragment. The id is still passed to updateBars and selected below.
                    SettingsFamilyActivity.start(activity)
                } else if (screenId == NotificationSettingsNavItem.navItemId) {
                    PatientNotificationsSettingsActivity.start(activity)
                } else if (screenId == AnalyzesNavItem.navItemId) {
                    // The lab shop and its orders are one Activity, in the shop's or the orders' mode.
                    AnalyzesActivity.start(activity, Navigator.Screen.OrderAnalyzes.Mode.Default)
                } else if (screenId == AnalyzesOrdersNavItem.navItemId) {
                    AnalyzesActivity.start(activity, Navigator.Screen.OrderAnalyzes.Mode.Detailed)
                } else if (screenId == ServicesNavItem.navItemId) {
                    applyToolbarState()
                    placeFragment(voTag, screenId, data)
                } else if (screenId == BestClinicLoyaltyNavItem.navItemId) {
                    applyToolbarState()
                    placeFragment(dorsaLioListTag, screenId, data)
                }
            }
        }

        // Runs after the fragment or activity has been started, so the bar callback sees the new
        // id before selectScreen stores it.
        updateBars.invoke(screenId, title)
        // Storing the id here, after placement, makes the next placeFragment call compare against
        // this screen.
        selectScreen(screenId)
    }
}
