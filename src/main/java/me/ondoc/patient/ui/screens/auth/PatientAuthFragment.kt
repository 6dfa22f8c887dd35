/*
 * Drives the patient sign-in screen, where the user types a phone number or an email on one of two
 * tabs and submits it to start login, registration or password recovery. Input goes from the text
 * fields through onRegistrationFlowInitiated into a Submit sent to PatientAuthViewModel. Its state
 * and event flows, collected in subscribeToViewModel, switch the phone fields, loading
 * placeholders and continue button, and start the next activity. A separate AuthPresenter calls
 * back through the implemented view interfaces for ESIA login, captcha, app-disabled and error
 * handling. Most methods read the selected tab position (0 phone, 1 email) to decide which field
 * to validate, fill or mark with an error.
 */
package me.ondoc.patient.ui.screens.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analytics.logEvent as logD
import app.navigation2.AppStatusView
import app.patient.auth.EsiaLoginView
import app.patient.auth.EsiaRedirectView
import app.patient.auth.RegistrationView
import app.patient.auth.RegistrationView.RegistrationMethodOption
import authui.R as AuthR
import app.ui.BaseFragment
import buttons.ButtonState
import by.kirich1409.viewbindingdelegate.viewBinding
import app.mvp.CaptchaConfig
import com.google.android.material.tabs.TabLayout
import config.AuthConfig
import app.language.LanguageProvider
import core.R
import dialogs.MessageDialogFragment
import dialogs.MessageDialogListener
import seldeza.ApiException2
import app.extensions.getDimensionPixelOffset
import app.extensions.hideKeyboard
import app.ui.utils.hideKeyboard
import app.extensions.openPlayStore as openStorePage
import app.extensions.resultOk
import fragmentfactory.KeyedFragmentFactory
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess.getEventTracker as eventTrackerLazyProvider
import app.bootstrap.DependencyAccess.getSessionStore as sessionStoreProvider
import app.bootstrap.DependencyAccess.getSettingsStore as settingsStoreProvider
import app.intent.viewUri
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import am0.LanguageSwitchViewModel as AccountViewModel
import app.ui.utils.EmptyTabSelectedListener
import app.ui.utils.EmptyTextWatcher
import app.logging.log
import app.auth.ui.AuthPresenter
import app.settings.subtitle
import me.ondoc.patient.legacy.ui.auth.databinding.FragmentAuthBinding
import me.ondoc.patient.ui.screens.auth.LanguageSelectionSheet as LanguageDialogFragment
import me.ondoc.patient.libs.country.prefix.ui.CountryPrefixSearchActivity
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import patientauth.AuthScreenState
import app.login.OnEmailClicked
import app.login.OnPhoneClicked
import patientauth.PatientAuthViewModel
import patientauth.PatientAuthViewModel.Event
import app.login.LoginViewModel.LoginTarget
import patientauth.Submit
import app.login.asLoginString as toLoginString
import restart.restartApp
import app.settings.EsiaAction as SettingsKind
import app.ui.ext.bindToContext
import app.ui.utils.showKeyboard
import app.ui.ext.trimmedText
import app.ui.util2.animateTransition
import app.ui.util2.bindLoadingButton as bindButton
import app.ui.util2.buildVersionLabel
import app.ui.util2.setDebouncedClickListener
import app.ui.util2.showLoading
import java.util.Locale

/**
 * Implements the presenter's view interfaces so AuthPresenter can drive this screen, and
 * MessageDialogListener so the positive button of the app-disabled dialog reaches onPositive.
 */
class PatientAuthFragment :
    BaseFragment(),
    RegistrationView,
    AppStatusView,
    EsiaRedirectView,
    EsiaLoginView,
    MessageDialogListener {
    private val navigator: Navigator by inject()

    private val viewBinding: FragmentAuthBinding by viewBinding(FragmentAuthBinding::bind)

    /**
     * Assigned only in initPresenter; as a lateinit, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: AuthPresenter

    /**
     * Holds the language-switch state shown on btnLanguageSwitch, and is also handed to the
     * language sheet so both work on the same instance.
     */
    private val viewModel: AccountViewModel by viewModel()

    private val registrationViewModel: PatientAuthViewModel by viewModel()

    /**
     * Lets the keyboard's Go or Done key submit exactly like the continue button; returning true
     * consumes those actions, and any other action returns false so the default handling still
     * runs.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            onRegistrationFlowInitiated()
            true
        } else {
            false
        }
    }

    private val languageProvider: LanguageProvider by inject()

    private val configProvider: AuthConfig by inject()

    override val layoutResId: Int
        get() = AuthR.layout.fragment_auth

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment factory has to be installed before super.onCreate, because that call
        // restores child fragments; a restored language sheet would otherwise be created without
        // its constructor arguments.
        setupResultListeners()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        subscribeToViewModel()
    }

    private fun setupResultListeners() {
        childFragmentManager.fragmentFactory = KeyedFragmentFactory.build {
            // The sheet takes the view model and the host activity in its constructor, so the
            // keyed factory supplies them every time it is built, including on recreation; the
            // cast requires the host to be PatientAuthActivity.
            factories[LanguageDialogFragment::class.java] = {
                LanguageDialogFragment(viewModel, requireActivity() as PatientAuthActivity)
            }
        }
    }

    private fun setupViews() {
        val binding = viewBinding
        binding.authEmailInput.setOnEditorActionListener(editorActionListener)
        binding.authPhoneInput.setOnEditorActionListener(editorActionListener)
        binding.authPhonePrefixInput.setOnClickListener {
            // The chosen prefix comes back in onActivityResult under RC_PREFIX.
            CountryPrefixSearchActivity.launchForResult(requireActivity(), this, RC_PREFIX)
        }
        binding.authEsiaButton.setOnClickListener { presenter.esiaAuthLinkDelegate.startEsiaAuth() }
        binding.authHelpButton.apply {
            isVisible = AppInjector.jsonConfig.isShowAuthSupport
            // Debounced at 1000 ms so several taps within a second open at most one chooser or
            // page.
            setDebouncedClickListener(1000L) {
                if (AppInjector.jsonConfig.supportShowsFeedbackForm) {
                    Intent(Intent.ACTION_SENDTO).apply {
                        // A mailto URI with ACTION_SENDTO limits the chooser to email apps,
                        // addressed to the configured support address.
                        data = Uri.parse("mailto:" + AppInjector.jsonConfig.supportEmailAddress)
                        startActivity(Intent.createChooser(this, ""))
                    }
                } else {
                    // Uri.Builder.path replaces any path already in the configured panel URL with
                    // issue/create, and the lng parameter carries the current language tag.
                    Uri.parse(AppInjector.jsonConfig.patientPanelUrl)
                        .buildUpon()
                        .path("issue/create")
                        .appendQueryParameter("lng", languageProvider.language.languageTag)
                        .build()
                        .let { requireContext().viewUri(it) }
                }
            }
        }

        // Labels are uppercased with Locale.ROOT so the casing does not follow locale-specific
        // rules such as the Turkish dotted i.
        binding.tabs.tabLayout.getTabAt(0)?.text = this.getString(R.string.phone).uppercase(Locale.ROOT)
        binding.tabs.tabLayout.getTabAt(1)?.text = this.getString(R.string.email).uppercase(Locale.ROOT)
        binding.tabs.tabLayout.addOnTabSelectedListener(
            object : EmptyTabSelectedListener() {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    hideKeyboard()

                    viewBinding.root.animateTransition(duration = 150)
                    // The TabLayout's first child holds one view per tab in position order, so
                    // each child index equals its tab position. The selected tab is drawn at full
                    // opacity and every other tab at half.
                    binding.tabs.tabLayout.getChildAt(0).apply {
                        // dim every tab except the selected one
                        (this as ViewGroup).children.forEachIndexed { index, view ->
                            view.alpha = if (index == binding.tabs.tabLayout.selectedTabPosition) {
                                1f
                            } else {
                                .5f
                            }
                        }
                    }
                    // Tab switches are reported to the view model, which answers with InputMode
                    // events that show the matching input fields.
                    when (tab.position) {
                        0 -> registrationViewModel.send(OnPhoneClicked)
                        1 -> registrationViewModel.send(OnEmailClicked)
                        else -> log("Unexpected Tab in ${this@PatientAuthFragment}")
                    }
                }
            },
        )
        (binding.tabs.tabLayout.getChildAt(0) as ViewGroup).getChildAt(1).alpha = .5f

        // A prefilled login from the auth config goes into the email field only.
        if (configProvider.hasPrefilledLogin) {
            binding.authEmailInput.setText(configProvider.login)
        }

        // Typing clears any error that showLoadError put on this field, so an old message does not
        // stay while the user corrects the input.
        binding.authPhoneInput.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.authPhone.error = null
            }
        })

        binding.authEmailInput.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.authEmail.error = null
            }
        })

        binding.btnLanguageSwitch.setOnClickListener {
            LanguageDialogFragment
                .create(viewModel, requireActivity() as PatientAuthActivity)
                .show(childFragmentManager, null)
        }

        binding.productionSwitch.apply {
            // The switch is shown only when a prefilled login or email-only mode is configured.
            isVisible = configProvider.hasPrefilledLogin || configProvider.isEmailOnly
            isChecked = eventTrackerLazyProvider().getBoolean("is_production", false)
            // Both branches store the new value under the is_production key and then restart the
            // app, so every toggle causes a restart.
            setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    eventTrackerLazyProvider().putBoolean("is_production", true)
                } else {
                    eventTrackerLazyProvider().putBoolean("is_production", false)
                }
                restartApp(requireContext())
            }
        }
        setupVersionView()

        hideIllustrationIfOverlapping()
    }

    private fun setupVersionView() {
        // A hidden tap target: the first tap reveals the version label and removes its own
        // listener, so later taps do nothing.
        viewBinding.vEmptyForVersion.run {
            isVisible = true
            setOnClickListener {
                viewBinding.tvAppVersion.isVisible = true
                viewBinding.vEmptyForVersion.setOnClickListener(null)
            }
        }
        viewBinding.tvAppVersion.text = configProvider.buildVersionLabel()
    }

    /**
     * All three collectors run in the view lifecycle scope, so they stop when the view is
     * destroyed and start again with the next view. The returned Job is only that of the last
     * launchIn, the events collector.
     */
    private fun subscribeToViewModel(): Job = with(viewBinding) {
        viewModel.state
            .onEach { state ->
                when (state) {
                    AccountViewModel.State.Hidden -> {
                        // isInvisible keeps the button's space in the layout, unlike the isVisible
                        // = false used for the other views.
                        btnLanguageSwitch.isInvisible = true
                    }

                    is AccountViewModel.State.Visible -> btnLanguageSwitch.apply {
                        isVisible = true
                        text = state.currentLocale.subtitle
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        registrationViewModel.state
            .onEach { state ->
                when (state) {
                    is AuthScreenState.Initial -> when (state.buttonState) {
                        // Ready hides the phone placeholders and binds the continue button with
                        // onRegistrationFlowInitiated as its retry action.
                        ButtonState.Ready -> {
                            prefixShim.isVisible = false
                            numberShim.isVisible = false
                            authContinueButton.bindButton(
                                messageResId = R.string.farther,
                                retryAction = this@PatientAuthFragment::onRegistrationFlowInitiated,
                            )
                        }

                        ButtonState.Loading -> {
                            // The prefix and number placeholders appear only while loading on the
                            // phone tab; on the email tab only the button shows its spinner.
                            val isPhoneTab = tabs.tabLayout.selectedTabPosition == 0
                            prefixShim.isVisible = isPhoneTab
                            numberShim.isVisible = isPhoneTab
                            authContinueButton.showLoading()
                        }

                        // Disabled and Hidden leave the button and placeholders as they are.
                        ButtonState.Disabled, ButtonState.Hidden -> Unit
                    }

                    is AuthScreenState.CountryLoaded -> {
                        // The phone fields are revealed only when the phone tab is selected, but
                        // the country prefix is written in every case, so it is already filled
                        // when the user later switches to the phone tab.
                        if (tabs.tabLayout.selectedTabPosition == 0) {
                            prefixShim.isVisible = false
                            numberShim.isVisible = false
                            authPhone.isVisible = true
                            authPhonePrefix.isVisible = true
                            prefixIv.isVisible = true
                        }
                        authPhonePrefixInput.setText(state.country.prefix)
                        when (state.buttonState) {
                            ButtonState.Ready -> authContinueButton.bindButton(
                                messageResId = R.string.farther,
                                retryAction = this@PatientAuthFragment::onRegistrationFlowInitiated,
                            )

                            ButtonState.Loading -> authContinueButton.showLoading()

                            ButtonState.Disabled, ButtonState.Hidden -> Unit
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        registrationViewModel.events
            .onEach { event ->
                when (event) {
                    is Event.RestorePassword -> {
                        // An email target opens recovery in StartMode, and a phone target opens it
                        // in ResetMode.
                        val mode = when (event.target) {
                            is LoginTarget.Email -> PatientConfirmRestorePasswordActivity.RestoreMode.StartMode
                            is LoginTarget.Phone -> PatientConfirmRestorePasswordActivity.RestoreMode.ResetMode
                        }
                        PatientConfirmRestorePasswordActivity.start(
                            mode,
                            requireActivity(),
                            event.target.toLoginString(),
                        )
                    }

                    is Event.ConfirmCode -> ConfirmCodeActivity.startTelemed(requireActivity(), event.login)

                    is Event.Login -> PatientLoginActivity.start(
                        requireActivity(),
                        event.target.toLoginString(),
                        when (event.target) {
                            is LoginTarget.Email -> "эл. почта"
                            is LoginTarget.Phone -> "номер телефона"
                        },
                    )

                    is Event.Register ->
                        presenter.patientRegistrationDelegate.startRegistration(event.target.toLoginString())

                    is Event.RegistrationData ->
                        presenter.patientRegistrationDelegate.continueRegistration(event.login, event.data)

                    is Event.InputMode -> when (event) {
                        Event.InputMode.EmailOnly -> {
                            authPhone.isVisible = false
                            authPhonePrefix.isVisible = false
                            prefixIv.isVisible = false
                            prefixShim.isVisible = false
                            numberShim.isVisible = false
                            authEmail.isVisible = true
                        }

                        is Event.InputMode.Phone -> {
                            authEmail.isVisible = false
                            // While the phone input is still loading, placeholders take the place
                            // of the three phone views; once loaded, the views swap back.
                            if (event.isLoading) {
                                authPhone.isVisible = false
                                authPhonePrefix.isVisible = false
                                prefixIv.isVisible = false
                                prefixShim.isVisible = true
                                numberShim.isVisible = true
                            } else {
                                prefixShim.isVisible = false
                                numberShim.isVisible = false
                                authPhone.isVisible = true
                                authPhonePrefix.isVisible = true
                                prefixIv.isVisible = true
                            }
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Besides the base behaviour, this disables the email field and switches the continue button
     * between its spinner and the bound label with retry.
     */
    override fun setLoading(value: Boolean) {
        super<BaseFragment>.setLoading(value)
        viewBinding.authEmailInput.isEnabled = !value
        when {
            value -> viewBinding.authContinueButton.showLoading()
            else -> viewBinding.authContinueButton.bindButton(
                messageResId = R.string.farther,
                retryAction = this::onRegistrationFlowInitiated,
            )
        }
    }

    override fun onPositive() {
        // Opens the store page for the fixed package id given here.
        context?.openStorePage("me.ondoc.main")
    }

    /**
     * For example, on the phone tab an input of three spaces trims to empty. showLoadError then
     * puts error_login_is_empty on authPhone and clears loading, and nothing is sent. The email
     * tab is checked the same way with error_email_is_empty.
     */
    private fun onRegistrationFlowInitiated() {
        with(viewBinding) {
            if (tabs.tabLayout.selectedTabPosition == 0) {
                if (authPhoneInput.trimmedText.isEmpty()) {
                    return showLoadError(ApiException2(errorMessage = getString(R.string.error_login_is_empty)))
                }
            }
            if (tabs.tabLayout.selectedTabPosition == 1) {
                if (authEmailInput.trimmedText.isEmpty()) {
                    return showLoadError(ApiException2(errorMessage = getString(R.string.error_email_is_empty)))
                }
            }

            authEmailInput.bindToContext()
            // Position 0 builds a phone target from the trimmed prefix and number, and 1 builds an
            // email target. Any other position throws IllegalStateException through error().
            registrationViewModel.send(
                Submit(
                    when (tabs.tabLayout.selectedTabPosition) {
                        0 -> LoginTarget.Phone(
                            prefix = authPhonePrefixInput.trimmedText,
                            phone = authPhoneInput.trimmedText,
                        )

                        1 -> LoginTarget.Email(
                            email = authEmailInput.trimmedText,
                        )

                        else -> error("Unexpected tap position: ${tabs.tabLayout.selectedTabPosition}")
                    },
                ),
            )

            return
        }
    }

    override fun showError2(errorMessage: String?) {
        showMessage(message = errorMessage)
    }

    override fun hideProgress2() {
        navigator.navigate(Screen.Hide)
    }

    override fun openOnboarding() {
        ConfirmCodeActivity.start(requireActivity())
    }

    override fun showDeprecated() {
        navigator.navigate(Screen.Deprecated)
    }

    /**
     * EmailOnly selects the email tab and shows only the email field. TelemedRegistration and
     * AllMethods select the phone tab with placeholders in place of the phone fields until country
     * data arrives. Any other option changes only the tab row.
     */
    override fun setRegistrationMethod(registrationMethod: RegistrationMethodOption) {
        with(viewBinding) {
            val isMultiplyMethodOptions = registrationMethod is RegistrationMethodOption.AllMethods
            if (registrationMethod == RegistrationMethodOption.EmailOnly) {
                tabs.tabLayout.getTabAt(1)?.select()
                authPhone.isVisible = false
                authPhonePrefix.isVisible = false
                prefixIv.isVisible = false
                prefixShim.isVisible = false
                numberShim.isVisible = false
                authEmail.isVisible = true
            } else if (
                registrationMethod == RegistrationMethodOption.TelemedRegistration ||
                registrationMethod == RegistrationMethodOption.AllMethods
            ) {
                tabs.tabLayout.getTabAt(0)?.select()
                authPhone.isVisible = false
                authPhonePrefix.isVisible = false
                prefixIv.isVisible = false
                prefixShim.isVisible = true
                numberShim.isVisible = true
                authEmail.isVisible = false
            }
            // The tab row is shown only for AllMethods; with any other option the user cannot
            // switch methods.
            tabs.root.isVisible = isMultiplyMethodOptions
        }
    }

    override fun showCaptcha(captchaMethod: CaptchaConfig) {
        super<BaseFragment>.showCaptcha(captchaMethod)
        // Loading is turned off after the captcha is shown so the continue button leaves its
        // spinner.
        setLoading(false)
    }

    /**
     * Builds the presenter from the DependencyAccess providers and three Koin lookups resolved by
     * parameter type.
     */
    override fun initPresenter() {
        presenter = AuthPresenter(
            eventTrackerLazyProvider(),
            get(),
            settingsStoreProvider(),
            sessionStoreProvider(),
            get(),
            get(),
        )
    }

    override fun setEsiaButtonVisible(showEsiaButton: Boolean) {
        viewBinding.authEsiaButton.isVisible = showEsiaButton
    }

    /**
     * Expects an ApiException2; the cast throws ClassCastException for any other Throwable. A null
     * or empty message falls back to the base handling. Otherwise the message goes on the phone
     * field when tab 0 is selected and on the email field for any other position, and loading is
     * cleared.
     */
    override fun showLoadError(error: Throwable) {
        val binding = viewBinding
        error as ApiException2
        val errorMessage = error.errorMessage
        if (errorMessage.isNullOrEmpty()) {
            super.showLoadError(error)
        } else {
            if (binding.tabs.tabLayout.selectedTabPosition == 0) {
                binding.authPhone.error = errorMessage
            } else {
                binding.authEmail.error = errorMessage
            }
            setLoading(false)
        }
    }

    override fun showDisabled() {
        // Not cancelable, so the dialog can be left only through its buttons; the positive one
        // calls onPositive.
        MessageDialogFragment
            .newInstance(titleResId = R.string.app_disable_title, messageResId = R.string.app_disable_description)
            .apply { isCancelable = false }
            .show(childFragmentManager, "install_ondoc_fragment_tag")
    }

    override fun openRegistration(login: String) {
        // Only tells the registration delegate that the flow has finished; the login argument is
        // not read here.
        presenter.patientRegistrationDelegate.onComplete()
    }

    override fun openUrl(url: String) {
        // The browser screen reports back under RC_OPEN_URL, and the result is handled in
        // onActivityResult.
        navigator.navigate(Screen.Browser(requireActivity(), this, url, RC_OPEN_URL, SettingsKind.LOGIN))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The prefix picker returns the prefix under the extra::phone_prefix key; focus and the
        // keyboard then move to the number field so the user can keep typing.
        if (requestCode == RC_PREFIX && resultCode == resultOk()) {
            data?.getStringExtra("extra::phone_prefix")?.let {
                viewBinding.authPhonePrefixInput.setText(it)
                showKeyboard(requireContext(), viewBinding.authPhoneInput)
            }
        }
        // The value returned by the browser screen is handed to the ESIA access delegate to finish
        // login; a null intent or a missing extra is ignored.
        if (requestCode == RC_OPEN_URL && resultCode == resultOk() && data != null) {
            data.getStringExtra("extra::very_important_data")?.let {
                presenter.esiaAccessDelegate.loginWithEsia(it)
            }
        }
    }

    override fun showLogin(login: String) {
        PatientConfirmRestorePasswordActivity.start(
            PatientConfirmRestorePasswordActivity.RestoreMode.ChangeMode,
            requireActivity(),
            login,
        )
    }

    override fun openMain() {
        // Logs the success event first, then opens home as a new task.
        logD("Login success", mapOf("login type" to "Гос.услуги"))
        navigator.navigate(Screen.Home(isNewTask = true))
    }

    override fun askPassword(phone: String) {
        EsiaAccountExistsActivity.start(requireActivity(), phone)
    }

    // Hides the illustration when there is not enough room between the help button and the language switch.
    private fun hideIllustrationIfOverlapping() {
        val binding = viewBinding
        // A view's coordinates are final only when it has been laid out and no new layout is
        // pending. Each of the two views is checked, and the check waits for a layout pass if
        // needed. Example: switch top 900, help bottom 880, margin 32 gives 900 - 880 - 32 = -12,
        // which is below zero, so the illustration is hidden.
        if (binding.authHelpButton.isLaidOut && binding.authHelpButton.isLayoutRequested.not()) {
            if (binding.btnLanguageSwitch.isLaidOut && binding.btnLanguageSwitch.isLayoutRequested.not()) {
                if ((binding.btnLanguageSwitch.top - binding.authHelpButton.bottom - getDimensionPixelOffset(R.dimen.margin_default)) < 0) {
                    // Posting defers the visibility change until after the current layout pass, so
                    // layout is not changed while it is running.
                    binding.illustration.post { binding.illustration.isVisible = false }
                }
            } else {
                binding.btnLanguageSwitch.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        switchView: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed on the first callback so the check runs only once, not on every
                        // later relayout.
                        switchView.removeOnLayoutChangeListener(this)
                        if (binding.btnLanguageSwitch.top - binding.authHelpButton.bottom - getDimensionPixelOffset(R.dimen.margin_default) < 0) {
                            binding.illustration.post { binding.illustration.isVisible = false }
                        }
                    }
                })
            }
        } else {
            // The help button is not laid out yet, so this waits for its first layout, then checks
            // the switch the same way and waits for it too if it is still pending.
            binding.authHelpButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    helpView: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    helpView.removeOnLayoutChangeListener(this)
                    if (binding.btnLanguageSwitch.isLaidOut && binding.btnLanguageSwitch.isLayoutRequested.not()) {
                        if (binding.btnLanguageSwitch.top - binding.authHelpButton.bottom - getDimensionPixelOffset(R.dimen.margin_default) < 0) {
                            binding.illustration.post { binding.illustration.isVisible = false }
                        }
                    } else {
                        binding.btnLanguageSwitch.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                switchView: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                switchView.removeOnLayoutChangeListener(this)
                                if (binding.btnLanguageSwitch.top - binding.authHelpButton.bottom - getDimensionPixelOffset(R.dimen.margin_default) < 0) {
                                    binding.illustration.post { binding.illustration.isVisible = false }
                                }
                            }
                        })
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Request codes that let onActivityResult tell the prefix picker's result from the browser
         * screen's result.
         */
        private const val RC_PREFIX = 8
        private const val RC_OPEN_URL = 9
    }
}
