/*
 * Password-entry step of sign-in: it reads the login and login type from its arguments, collects
 * the password and passes the trimmed value to the presenter's login delegate. The presenter
 * answers through the view callbacks here, such as setLoading, showEmail, showCaptcha,
 * showLoginError and openMain. A successful login logs an analytics event, then resets and
 * restarts NavigationViewModel, and the events it emits, observed from onViewCreated, end in
 * goToScreen. The presenter is lateinit, so initPresenter must have run before onCreate and
 * setupView use it.
 */
package me.ondoc.patient.ui.screens.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import analytics.Analytics
import auth.presenter.LoginOutResultView
import auth.presenter.LoginView2
import app.ui.BaseFragment
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import app.bootstrap.FeatureFlags
import app.ui.util2.bindLoadingButton as bindButton
import app.ui.util2.showLoading
import by.kirich1409.viewbindingdelegate.viewBinding
import app.mvp.CaptchaConfig
import app.config2.AppBuildConfig
import dialogs.MessageDialogFragment
import dialogs.MessageDialogListener
import app.extensions.finishActivity
import app.extensions.openPlayStore
import app.extensions.resultCanceled
import app.extensions.resultOk
import me.ondoc.patient.legacy.splash.ui.splash.NavigationViewModel
import me.ondoc.patient.legacy.splash.ui.splash.NavigationViewModel.Navigation
import me.ondoc.patient.legacy.ui.auth.R
import me.ondoc.patient.legacy.ui.auth.databinding.FragmentLoginBinding
import mvp.ReferralFactory
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.StringRes
import app.security.PinCodeStorage
import app.navigation2.AppStatusView
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import app.viewfinder.fragmentView
import app.login.LoginViewModel
import app.ui.ext.bindToContext
import app.ui.ext.getTrimmedText

class LoginFragment : BaseFragment(),
    LoginView2,
    LoginOutResultView,
    AppStatusView, MessageDialogListener {

    /**
     * Built from requireView(), so it can only be read while the fragment's view exists.
     */
    val viewBinding by viewBinding { fragment: LoginFragment ->
        FragmentLoginBinding.bind(fragment.requireView())
    }

    /**
     * Assigned in initPresenter; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ReferralFactory

    private val loginViewModel by viewModel<LoginViewModel>()

    val navigationViewModel by viewModel<NavigationViewModel>()

    /**
     * Its authPassword is used by setupView to prefill the password field when it is non-empty.
     */
    private val savedLogin: AppBuildConfig by inject()

    private val router: Navigator by inject()

    private lateinit var keyValueStorage: KeyValueStorage

    override val titleRes: Int = StringRes.enter_password

    override val layoutId: Int = R.layout.fragment_login

    private val remoteConfig: PinCodeStorage by inject()

    val passwordView: AppCompatEditText by fragmentView(R.id.fl_et_password)

    val forgotPasswordButton: Button by fragmentView(R.id.fl_btn_go_to_forgot_password)

    /**
     * Holds the last value passed to setLoading.
     */
    private var loading = false

    /**
     * Filled from ARG_TYPE in setupView (empty if that argument is absent) and sent with the
     * "Login success" event.
     */
    private var loginType = ""

    /**
     * Registered at construction, as the Activity Result API requires; it is handed to the
     * LoginError screen, and only a RESULT_OK result leads on to openMain.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            openMain()
        }
    }

    /**
     * Resets the navigation state before starting again; the result arrives through
     * navigationEvents and is handled by goToScreen.
     */
    fun restartLoginFlow() {
        navigationViewModel.reset()
        navigationViewModel.startLogical()
    }

    override fun initPresenter() {
        keyValueStorage = DependencyAccess.getEventTracker()
        // The presenter gets the tracker, the user id source from the Koin scope, settings and
        // session stores, and the PIN-code storage.
        presenter = ReferralFactory(
            DependencyAccess.getEventTracker(),
            getKoinScope().get<MutableUserIdSource>(),
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore(),
            remoteConfig
        )
    }

    /**
     * A non-cancelable dialog cannot be dismissed by back or outside taps, so the user has to pick
     * one of its buttons; the positive one goes to onPositive.
     */
    override fun showDisabled() {
        MessageDialogFragment.newInstance(
            StringRes.app_disable_title,
            StringRes.app_disable_description,
        ).apply {
            isCancelable = false
        }.show(childFragmentManager, FRAGMENT_TAG)
    }

    override fun onPositive() {
        context?.openPlayStore("me.ondoc.main")
    }

    override fun onCancel() {
        super.onCancel()
    }

    override fun hideProgress2() = router.navigate(Screen.HideProgress)

    /**
     * Clears loading first so the button is usable on return, then starts two-factor auth with the
     * email and the field's current password; a canceled result finishes the activity in
     * onActivityResult.
     */
    override fun showEmail(email: String) {
        setLoading(false)
        startActivityForResult(
            PatientTwoFactorAuthActivity.createIntent(requireActivity(), email, passwordView.text.toString()),
            REQUEST_EMAIL_2FA,
        )
    }

    override fun showCaptcha(captchaMethod: CaptchaConfig) {
        // The base class shows the captcha, then loading is cleared so the button is bound again.
        super<BaseFragment>.showCaptcha(captchaMethod)
        setLoading(false)
    }

    override fun openMain() {
        Analytics.reportEvent("Login success", mapOf(
            "login type" to loginType
        ))

        // Old observers are removed first, so repeated openMain calls (for example via
        // resultLauncher) do not stack handlers; each event is passed on, and a null event throws
        // at it!!.
        if (FeatureFlags.isEmc2()) {
            loginViewModel.loginEvents().removeObservers(viewLifecycleOwner)
            loginViewModel.loginEvents().observe(viewLifecycleOwner) {
                loginViewModel.onLoginEvent(it!!)
                restartLoginFlow()
            }
        } else {
            restartLoginFlow()
        }
    }

    /**
     * true disables the password field and the forgot-password button and shows a spinner; false
     * enables them and binds the button to onLoginFlowInitiated again.
     */
    override fun setLoading(value: Boolean) {
        loading = value
        passwordView.isEnabled = !value
        if (value) {
            viewBinding.containerLogin.showLoading()
        } else {
            viewBinding.containerLogin.bindButton(StringRes.farther, ::onLoginFlowInitiated)
        }
        forgotPasswordButton.isEnabled = !value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("Password entry screen view")
        loginViewModel.start()
        // The login argument is required: missing arguments or a missing key throws at !!.
        presenter.setLogin(arguments?.getString(ARG_LOGIN)!!)
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested only for an empty or blank field, so a prefilled password keeps its
        // state.
        if (passwordView.text.isNullOrBlank()) {
            passwordView.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so events stop when the view is destroyed.
        navigationViewModel.navigationEvents()
            .observe(viewLifecycleOwner, ::goToScreen)
        setupView()
    }

    @Suppress("DEPRECATION")
    private fun setupView() = with(viewBinding) {

        // requireArguments throws if the fragment has no arguments; a missing type falls back to
        // "".
        loginType = requireArguments().getString(ARG_TYPE, "")
        presenter.getLoginDelegate().setLoginType(loginType)

        containerLogin.bindButton(StringRes.farther, ::onLoginFlowInitiated)

        forgotPasswordButton.setOnClickListener {
            Analytics.logEvent("Password recovery request")
            presenter.getRestorePasswordDelegate().submit()
        }

        // GO and DONE submit and return true to consume the action; other actions return false and
        // keep default handling.
        passwordView.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (
                actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                onLoginFlowInitiated()
                true
            } else {
                false
            }
        }

        with(passwordView) {
            // Guarded so an empty saved value never overwrites text the field already holds.
            if (savedLogin.authPassword.isNotEmpty()) {
                setText(savedLogin.authPassword)
            }
        }
    }

    override fun openChangePassword() {
        PatientStrongPasswordActivity.start(requireActivity())
    }

    override fun openConfirmCode() {
        PatientAgreementConfirmCodeActivity.start(requireActivity())
    }

    /**
     * Restore-password success with data clears the field; a canceled 2FA closes the activity;
     * other codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_RESTORE_PASSWORD -> {
                if (resultCode == resultOk() && data != null) {
                    passwordView.setText("", TextView.BufferType.EDITABLE)
                }
            }

            REQUEST_EMAIL_2FA  -> {
                if (resultCode == resultCanceled()) {
                    finishActivity()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Every branch finishes the activity before navigating; any value other than DMS_CONNECT or
     * PROFILE_CONNECT goes to Home(true).
     */
    fun goToScreen(navigation: Navigation) {
        when (navigation) {
            Navigation.DMS_CONNECT -> {
                finishActivity()
                router.navigate(
                    Screen.DmsConnect(
                        requireActivity(),
                        this,
                        REQUEST_CONNECT_DMS,
                        AppInjector.settings().insuranceConnectShowChatButton
                    )
                )
            }
            Navigation.PROFILE_CONNECT -> {
                finishActivity()
                router.navigate(
                    Screen.ProfileConnect(
                        requireActivity(),
                        this,
                        REQUEST_CONNECT_PROFILE)
                )
            }
            else -> {
                finishActivity()
                router.navigate(Screen.Home(true))
            }
        }
    }

    @Suppress("DEPRECATION")
    fun onLoginFlowInitiated() {
        // The trimmed value is written back with the cursor at its end, e.g. "  abc " becomes
        // "abc" with the cursor at 3, so the field shows exactly what is submitted.
        val password = getTrimmedText(passwordView)
        passwordView.setText(password)
        passwordView.setSelection(password.length)

        viewBinding.containerLogin.button.bindToContext()

        presenter.getLoginDelegate().login(password)
    }

    /**
     * Opens the restore-password screen in ChangeMode for the given login.
     */
    override fun showLoginOutResult(login: String) {
        PatientConfirmRestorePasswordActivity.start(
            PatientConfirmRestorePasswordActivity.RestoreMode.ChangeMode,
                requireActivity(),
            login
        )
    }

    override fun showLoginError() {
        // Passing resultLauncher lets an OK result from the error screen continue to openMain.
        router.navigate(Screen.LoginError(resultLauncher))
    }

    override fun showDeprecated() {
        router.navigate(Screen.Deprecated)
    }

    companion object {
        /**
         * Argument keys read in onCreate and setupView.
         */
        private val ARG_LOGIN = "extra::user_login"
        private val ARG_TYPE = "login_type"

        private const val FRAGMENT_TAG = "install_ondoc_fragment_tag"

        /**
         * Request codes are distinct so onActivityResult and the connect screens can tell results
         * apart.
         */
        private const val REQUEST_RESTORE_PASSWORD = 2
        private const val REQUEST_EMAIL_2FA = 4
        private const val REQUEST_CONNECT_PROFILE = 8
        private const val REQUEST_CONNECT_DMS = 9
    }
}
