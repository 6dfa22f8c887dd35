/*
 * Builds the patient settings screen: each menu row gets a click handler that logs an analytics
 * event with the row name and then opens an activity, a router screen, a browser URI or the logout
 * dialog. A SettingsPresenter decides which rows appear through the UserSettingsView callbacks.
 * Every show callback except showEsiaButton toggles its row and then recomputes the heading of
 * that row's section, so a heading is visible only while at least one of its rows is visible.
 * Logout is confirmed through a two-button dialog whose positive answer comes back through
 * onPositive, matched by a shared request code.
 */
package me.ondoc.patient.ui.screens.settings

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import auth.presenter.LogoutAware
import app.config2.AppBuildConfig
import app.ui.util2.buildVersionLabel
import com.google.android.material.textview.MaterialTextView
import app.locale.LocaleProvider
import core.StringRes
import app.bootstrap.AppInjector as ConfigHolder
import app.bootstrap.DependencyAccess
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import restart.restartApp
import esia2.UserSettingsView
import app.name.NameFormatter
import app.intent.newIntent
import app.intent.viewUri
import logging2.FileLogTree
import me.ondoc.patient.ui.screens.settings.agreement.UserAgreementActivity
import me.ondoc.patient.ui.screens.settings.notifications.PatientNotificationsSettingsActivity
import me.ondoc.patient.ui.screens.settings.privacy.PrivacyActivity
import me.ondoc.patient.ui.screens.settings.security.PatientSecurityActivity
import me.ondoc.patient.ui.screens.settings.support.PatientSupportActivity
import me.ondoc.patient.ui.screens.settings.timezone.TimeZoneSettingsActivity
import me.ondoc.platform.config.ext.createFaqUri
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings.SettingsPresenter
import app.settings.SettingsViewModel
import settingsui.R
import app.socket.CallConnection
import app.ui.BaseFragment
import app.user.UserIdSource
import app.ui.ext.setTextOrHide
import app.viewfinder.fragmentView

/**
 * Acts as the presenter's view, a LogoutAware screen and the result listener for dialogs shown
 * from its child fragment manager.
 */
class SettingsFragment : BaseFragment(), UserSettingsView, LogoutAware, DialogResultListener {
    /**
     * Assigned only in createPresenter; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: SettingsPresenter
    /**
     * Passed to the logout dialog and compared again in onPositive, so positive answers from
     * dialogs created with any other request code are ignored here.
     */
    private val logoutRequestCode = 9876

    override val titleResId: Int get() {
        return StringRes.settings
    }

    /**
     * The Koin delegates below resolve their instances lazily, on first access, not when the
     * fragment is constructed.
     */
    private val viewModel by viewModel<SettingsViewModel>()
    private val router by inject<Navigator>()
    private val userSession by inject<UserIdSource>()
    private val localeProvider by inject<LocaleProvider>()
    /**
     * Row and heading views from fragment_settings, looked up by id through fragmentView.
     */
    private val mainSectionTitle by fragmentView<TextView>(R.id.fs_tv_main_title)
    private val profileButton by fragmentView<TextView>(R.id.fs_btn_profile)
    private val timezoneButton by fragmentView<TextView>(R.id.fs_btn_timezone)
    /**
     * Typed as a plain View with no text, so its analytics event uses the family_access string
     * resource instead of a label.
     */
    private val familyButton by fragmentView<View>(R.id.fs_btn_family)
    private val familyCounter by fragmentView<TextView>(R.id.fs_btn_family_counter)
    private val securityButton by fragmentView<TextView>(R.id.fs_btn_security)
    private val sharingPrivacyDoctorsButton by fragmentView<TextView>(R.id.fs_btn_sharing_privacy_doctors)
    private val sharingPrivacyClinicsButton by fragmentView<TextView>(R.id.fs_btn_sharing_privacy_clinics)
    private val notificationsButton by fragmentView<TextView>(R.id.fs_btn_notifications)
    private val languageButton by fragmentView<TextView>(R.id.fs_btn_language)
    private val bonusButton by fragmentView<TextView>(R.id.fs_btn_bonus)
    private val esiaButton by fragmentView<TextView>(R.id.fs_btn_esia_login)
    private val supportSectionTitle by fragmentView<TextView>(R.id.fs_tv_support_title)
    private val userAgreementButton by fragmentView<TextView>(R.id.fs_btn_user_agreement)
    private val faqButton by fragmentView<TextView>(R.id.fs_btn_faq)
    /**
     * Also has no text of its own, so its click logs the nav_item_user_feedback string.
     */
    private val feedbackButton by fragmentView<LinearLayout>(R.id.llFeedback)
    private val feedbackCounter by fragmentView<TextView>(R.id.tvFeedbackCounter)
    private val accountSectionTitle by fragmentView<TextView>(R.id.fs_tv_account_title)
    private val logoutButton by fragmentView<TextView>(R.id.fs_btn_logout)
    private val devGroup by fragmentView<Group>(R.id.devGroup)
    private val settingsDevProdSwitcher by fragmentView<SwitchCompat>(R.id.settingsDevProdSwitcher)
    private val tvAppVersion by fragmentView<MaterialTextView>(R.id.tvAppVersion)

    /**
     * Its isRelease and isDev flags decide whether the developer group is shown and whether the
     * version label offers log sharing.
     */
    private val userInfo by inject<AppBuildConfig>()
    private val debugMenuHelper by inject<FileLogTree>()

    override val layoutId: Int get() {
        return R.layout.fragment_settings
    }

    override fun createPresenter() {
        // The presenter gets the injected user id source plus the user manager and settings
        // repository from DependencyAccess.
        presenter = SettingsPresenter(userSession, DependencyAccess.userManager, DependencyAccess.settingsRepository)
    }

    override fun onPositive(requestCode: Int) {
        if (requestCode == logoutRequestCode) {
            // Stop the call service before logging out
            context?.stopService(context?.let { newIntent(it, CallConnection::class.java) })

            // Runs only after the call service has been asked to stop; the presenter's logout
            // delegate then performs the logout itself.
            presenter.logoutDelegate.onPerformLogout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden only for a release build that is not dev: isRelease=true and isDev=false gives
        // !true || false, which is false; any other combination shows the group.
        devGroup.isVisible = !userInfo.isRelease || userInfo.isDev
        with(tvAppVersion) {
            text = buildVersionLabel(userInfo)

            // Registered only in dev builds; returning true consumes the long press so no other
            // long-click handling follows.
            if (userInfo.isDev) {
                setOnLongClickListener {
                    debugMenuHelper.shareLog(requireActivity())
                    true
                }
            }
        }

        profileButton.setOnClickListener {
            // The event records the row's current label text, so the logged value follows the
            // displayed language.
            Analytics.logEvent("Settings button click", mapOf("button name" to profileButton.text))
            presenter.settingsDelegate.openProfile()
        }

        timezoneButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to timezoneButton.text))
            TimeZoneSettingsActivity.start(requireActivity())
        }

        familyButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to getString(StringRes.family_access)))
            router.navigate(Navigator.Screen.Family)
        }

        securityButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to securityButton.text))
            PatientSecurityActivity.start(requireActivity())
        }

        sharingPrivacyDoctorsButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to sharingPrivacyDoctorsButton.text))
            PrivacyActivity.start(requireActivity())
        }

        sharingPrivacyClinicsButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to sharingPrivacyClinicsButton.text))
            // Opens the clinics privacy screen in its Default mode.
            router.navigate(Navigator.Screen.ClinicsPrivacy(Navigator.Screen.ClinicsPrivacy.Mode.Default))
        }

        notificationsButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to notificationsButton.text))
            PatientNotificationsSettingsActivity.start(requireActivity())
        }

        bonusButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to bonusButton.text))
            router.navigate(Navigator.Screen.Bonus)
        }

        userAgreementButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to userAgreementButton.text))
            UserAgreementActivity.start(requireActivity())
        }

        logoutButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to logoutButton.text))
            showLogoutDialog()
        }

        feedbackButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to getString(StringRes.nav_item_user_feedback)))
            PatientSupportActivity.openSupport(requireActivity())
        }

        languageButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to languageButton.text))
            LocaleListActivity.start(requireActivity())
        }

        esiaButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to esiaButton.text))
            // Passes a fixed string literal as the second argument, not a localized resource.
            EsiaActivity.start(
                requireActivity(),
                "Настройки"
            )
        }

        faqButton.setOnClickListener {
            Analytics.logEvent("Settings button click", mapOf("button name" to faqButton.text))
            val config = ConfigHolder.jsonConfig
            // The FAQ URI is built from the JSON config plus the current locale's language code,
            // for example "en" for an English locale, so the page follows the app language.
            val language = localeProvider.currentLocale().language
            requireActivity().viewUri(config.createFaqUri(language))
        }

        settingsDevProdSwitcher.apply {
            // The initial state is read from the "is_production" flag, defaulting to false.
            // Because it is set before the listener is attached, this assignment does not trigger
            // a restart.
            isChecked = DependencyAccess.eventTracker.getBoolean("is_production", false)
            // Every toggle stores the new checked state under "is_production", notifies the view
            // model and then restarts the app, so the new environment applies only after the
            // restart.
            setOnCheckedChangeListener { _, isPressed ->
                if (isPressed) {
                    DependencyAccess.eventTracker.putBoolean("is_production", true)
                } else {
                    DependencyAccess.eventTracker.putBoolean("is_production", false)
                }
                viewModel.onEnvironmentChanged()
                restartApp(requireContext())
            }
        }

        // Logged once each time the view is created, not on every resume.
        Analytics.logScreen("User settings screen view")
    }

    override fun openPatientProfile(userId: Long) {
        // Invoked by the presenter, for example after settingsDelegate.openProfile, with the id of
        // the profile to open.
        router.navigate(Navigator.Screen.PatientProfile(userId))
    }

    override fun setFamilyCounter(count: Int) {
        // A count of 0 passes null, which setTextOrHide uses to hide the badge; any other count,
        // for example 3, is formatted through NameFormatter.format and shown.
        familyCounter.setTextOrHide(if (count == 0) null else NameFormatter.format(count))
    }

    override fun setFeedbackCounter(count: Int) {
        // Follows the same rule as the family badge: zero hides it and any other value is
        // formatted and shown.
        feedbackCounter.setTextOrHide(if (count == 0) null else NameFormatter.format(count))
    }

    override fun showProfileButton(show: Boolean) {
        profileButton.isVisible = show
        updateMainSection()
    }

    override fun showTimezoneButton(show: Boolean) {
        timezoneButton.isVisible = show
        updateMainSection()
    }

    override fun showEsiaButton(show: Boolean) {
        // The only show callback that recomputes no section heading, so this row's visibility
        // never affects any title.
        esiaButton.isVisible = show
    }

    override fun showFamilyButton(show: Boolean) {
        familyButton.isVisible = show
        updateMainSection()
    }

    override fun showFeedbackButton(show: Boolean) {
        feedbackButton.isVisible = show
        updateSupportSection()
    }

    override fun showFaqButton(show: Boolean) {
        // A change to FAQ recomputes the support title as well.
        faqButton.isVisible = show
        updateSupportSection()
    }

    override fun showUserAgreementButton(show: Boolean) {
        userAgreementButton.isVisible = show
        updateSupportSection()
    }

    /**
     * Logout is the only row in the account section, so its heading simply mirrors this button.
     */
    override fun showLogoutButton(show: Boolean) {
        logoutButton.isVisible = show
        updateAccountSection()
    }

    override fun showNotificationsButton(show: Boolean) {
        notificationsButton.isVisible = show
        updateMainSection()
    }

    override fun showBonusButton(show: Boolean) {
        bonusButton.isVisible = show
        updateMainSection()
    }

    override fun showDoctorsPrivacyButton(show: Boolean) {
        sharingPrivacyDoctorsButton.isVisible = show
        updateMainSection()
    }

    override fun showClinicsPrivacyButton(show: Boolean) {
        sharingPrivacyClinicsButton.isVisible = show
        updateMainSection()
    }

    override fun showSecurityButton(show: Boolean) {
        securityButton.isVisible = show
        updateMainSection()
    }

    /**
     * Public so the dialog can be opened from outside as well as by the logout row. The dialog is
     * attached to childFragmentManager, and its positive answer comes back through onPositive with
     * logoutRequestCode.
     */
    fun showLogoutDialog() {
        val dialog = TwoButtonDialogFragment.newInstance(
            requestCode = logoutRequestCode,
            messageResId = StringRes.message_dialog_logout,
            positiveResId = StringRes.yes
        )
        dialog.show(childFragmentManager, "confirmation_dialog_fragment_tag")
    }

    /**
     * Only View.VISIBLE counts; INVISIBLE and GONE both count as hidden. For example, if the
     * presenter hides all eight main rows except bonus, the title stays visible, and hiding bonus
     * too then hides it.
     */
    private fun updateMainSection() {
        mainSectionTitle.isVisible = (profileButton.visibility == View.VISIBLE
                || timezoneButton.visibility == View.VISIBLE
                || familyButton.visibility == View.VISIBLE
                || securityButton.visibility == View.VISIBLE
                || sharingPrivacyDoctorsButton.visibility == View.VISIBLE
                || sharingPrivacyClinicsButton.visibility == View.VISIBLE
                || notificationsButton.visibility == View.VISIBLE
                || bonusButton.visibility == View.VISIBLE)
    }

    private fun updateSupportSection() {
        // The heading stays visible while any of the user agreement, feedback or FAQ rows is
        // visible, and is hidden once all three are gone.
        supportSectionTitle.isVisible = userAgreementButton.visibility == View.VISIBLE
                || feedbackButton.visibility == View.VISIBLE
                || faqButton.visibility == View.VISIBLE
    }

    private fun updateAccountSection() {
        accountSectionTitle.isVisible = logoutButton.visibility == View.VISIBLE
    }
}
