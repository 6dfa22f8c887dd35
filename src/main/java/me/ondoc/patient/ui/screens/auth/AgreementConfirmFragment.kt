/*
 * Shows the user's not-yet-accepted terms in a WebView and lets them accept, or leave the auth
 * flow through a cancel dialog that logs out. initPresenter builds the presenter, and
 * onViewCreated asks its terms delegate for the terms. When showTerms receives a model, it renders
 * the text, saves the terms id in the confirm delegate and re-enables the accept button. Accepting
 * in the confirm dialog submits that saved id and puts the button into loading until showTerms or
 * showError resets it. Navigation goes through the injected Navigator, either straight to Home or
 * to Login, whose OK result also leads Home.
 */
package me.ondoc.patient.ui.screens.auth

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import app.res.DrawableIds
import app.ui.BaseFragment
import app.ui.util2.HtmlUtils
import app.ui.util2.bindLoadingButton as bindButton
import app.ui.util2.showLoading
import androidx.core.content.ContextCompat.getDrawable
import app.extensions.invalidateOptionsMenu
import app.viewfinder.fragmentView
import appointment.terms.TermsModel
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale
import me.ondoc.patient.legacy.ui.base.R
import me.ondoc.patient.legacy.ui.base.databinding.FragmentAgreementConfirmBinding
import me.ondoc.platform.config.JsonConfig
import common.StringRes
import app.ui.common.ThemeProvider
import analytics.Analytics
import app.bootstrap.DependencyAccess
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import presentation.DetailsShimBinding
import auth.presenter.TermsType

class AgreementConfirmFragment : BaseFragment(), AgreementConfirmView, DialogResultListener {

    private val store: Navigator by inject()

    private val viewBinding by viewBinding(FragmentAgreementConfirmBinding::bind)

    override val layoutId: Int
        get() = R.layout.fragment_agreement_confirm

    private val agreementWebView by fragmentView<WebView>(R.id.fac_wv_agreement)

    override lateinit var presenter: DetailsShimBinding

    /**
     * This is registered when the fragment is constructed, and showTelemedAuth passes it to the
     * Login screen. Only RESULT_OK moves on to Home as a new task; any other result leaves the
     * user on this screen.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { clinicSearchResult ->
        if (clinicSearchResult.resultCode == Activity.RESULT_OK) {
            store.navigate(Screen.Home(isNewTask = true))
        }
    }

    /**
     * An empty-user error shows no message here; it requests the not-accepted terms again.
     */
    override fun showEmptyUserError() {
        presenter.userTermsDelegate.loadTerms(TermsType.NOT_ACCEPTED)
    }

    override fun showTerms(model: TermsModel) {
        // The terms text is converted to HTML and loaded as UTF-8 data, with no base or history
        // URL.
        agreementWebView.loadDataWithBaseURL(null, HtmlUtils.toHtml(model.text), "text/html", "utf-8", null)
        // This saves the terms id that the accept button in the confirm dialog later submits
        // through submitSavedId.
        presenter.confirmAgreementCodeDelegate.setSavedId(model.id)
        setLoadingState(false)
        invalidateOptionsMenu()
    }

    override fun openMainScreen() {
        store.navigate(Screen.Home(isNewTask = true))
    }

    /**
     * This starts as true because the terms are requested as soon as the view exists, and only
     * setLoadingState changes it.
     */
    private var isLoading: Boolean = true

    /**
     * This is read once in onCreate and is false when the argument is missing; it picks the
     * message of the cancel dialog.
     */
    private var isRegistration: Boolean = false

    override fun onLoadStart() {
        super.onLoadStart()
        loadingView.setLoading(true)
    }

    override fun onLoadComplete() {
        super.onLoadComplete()
        loadingView.setLoading(false)
    }

    /**
     * Positive results are not filtered by request code. The cancel-auth dialog is the only
     * TwoButtonDialogFragment shown here, so confirming it logs the user out.
     */
    override fun onPositive(requestCode: Int) {
        presenter.logoutDelegate.onPerformLogout()
    }

    override fun showError(errorResId: Int, errorMessage: CharSequence?, error: Throwable?) {
        // After the base error handling, the accept button is restored so the user can try again.
        super<BaseFragment>.showError(errorResId, errorMessage, error)
        setLoadingState(false)
    }

    override fun initPresenter() {
        presenter = DetailsShimBinding(
            settingsStore = DependencyAccess.settingsStore(),
            trackerApi = DependencyAccess.eventTracker(),
            isTeleMed = get<JsonConfig>().isTelemedRegistration,
            sessionStore = DependencyAccess.sessionStore()
        )
        // If the arguments or the flag are missing, the first-start flag falls back to false.
        presenter.confirmAgreementCodeDelegate.setFirstStart(arguments?.getBoolean("extra_finish_on_confirm") ?: false)
    }

    companion object {

        private const val TAG_CANCEL_AUTH_DIALOG = "cancel_auth_fragment_tag"
        private const val REQUEST_CODE_CANCEL_AUTH = 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not receive the Up item.
        setHasOptionsMenu(true)

        isRegistration = arguments?.getBoolean("extra_is_registration") ?: false

        val drawable = getDrawable(requireContext(), DrawableIds.ic_arrow_back)
        hostActivity?.supportActionBar?.setHomeAsUpIndicator(drawable)

        Analytics.trackScreenView("Terms and Conditions screen view")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow does not go back directly; it asks the user to confirm cancelling
            // first.
            android.R.id.home -> {
                showCancelDialog()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    fun showCancelDialog() {
        TwoButtonDialogFragment.newInstance(
            requestCode = REQUEST_CODE_CANCEL_AUTH,
            messageResId = if (isRegistration) StringRes.code_cancel_info else StringRes.agreement_cancel_info,
            positiveResId = StringRes.cancel_auth
        ).show(childFragmentManager, TAG_CANCEL_AUTH_DIALOG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.userTermsDelegate.loadTerms(TermsType.NOT_ACCEPTED)

        // This gives the button its initial binding, the same one setLoadingState(false) restores
        // later.
        viewBinding.agreeButtonWithProgress.bindButton(StringRes.loyalty_agreement_accept) { showConfirmDialog() }
    }

    private fun showConfirmDialog() {
        val themeId = get<ThemeProvider>().getDialogTheme()
        AlertDialog.Builder(requireActivity(), themeId)
            .setTitle(StringRes.agreement_confim_title)
            .setMessage(StringRes.agreement_confirm_message)
            .setPositiveButton(StringRes.accept) { di, _ ->
                presenter.confirmAgreementCodeDelegate.submitSavedId()
                // Only accepting enters the loading state; declining just closes the dialog and
                // logs the answer.
                setLoadingState(true)

                // The label is localised, but lowercasing with the root locale keeps the result
                // independent of device-specific case rules.
                val target = getString(StringRes.accept).lowercase(Locale.ROOT)
                Analytics.trackEvent("Terms and Conditions respond", mapOf("respond type" to target))
            }
            .setNegativeButton(StringRes.decline) { di, _ ->
                di.dismiss()

                val target = getString(StringRes.decline).lowercase(Locale.ROOT)
                Analytics.trackEvent("Terms and Conditions respond", mapOf("respond type" to target))
            }
            .create()
            .show()
    }

    private fun setLoadingState(isLoading: Boolean) {
        this.isLoading = isLoading
        with(viewBinding.agreeButtonWithProgress) {
            // showLoading replaces the button's content, so rebinding is needed to bring back both
            // the label and the click handler.
            if (isLoading) {
                showLoading()
            } else {
                bindButton(StringRes.loyalty_agreement_accept) { showConfirmDialog() }
            }
        }
    }

    override fun showTelemedAuth() {
        store.navigate(Screen.Login(resultLauncher))
    }

    override fun showSecondFactor() {
        // The second factor is handled by finishing the host activity rather than navigating
        // inside this screen.
        activity?.finish()
    }

    override fun openForcedPasswordChange() = PatientStrongPasswordActivity.start(requireActivity(), showHighSecurity = true, source = "Регистрация")
}
