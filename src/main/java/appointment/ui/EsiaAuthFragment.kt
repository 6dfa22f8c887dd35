/*
 * Fragment for the ESIA authorization step of booking. On view creation it passes the argument map
 * to the status delegate and puts the redirect delegate in ATTACH mode. The status result either
 * reveals the login container or lets the parent flow move on. The login button asks for a
 * redirect URL, openUrl launches the redirect with request code 1, and the activity result decides
 * whether to proceed or to query the status again.
 */
package appointment.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.config2.AppBuildConfig
import app.extensions.hideKeyboard
import app.extensions.resultOk
import app.extensions.serializableArgument
import app.ids.Id
import app.koin2.getKoinScope
import app.navigation7.Navigator
import app.patient.auth.EsiaRedirectView
import app.res.LayoutIds
import app.res.ViewIds
import app.settings.EsiaAction
import app.ui.BaseFragment
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.util.show
import app.viewfinder.fragmentView
import appointment.EsiaView
import auth.presenter.LogoutAware
import app.locale.LocaleProvider

class EsiaAuthFragment : BaseFragment(), EsiaView, EsiaRedirectView, LogoutAware {

    private val argumentsLazy = serializableArgument<HashMap<String, Any>>("extra::appointment_arguments")
    private val appointmentArguments: HashMap<String, Any>?
        get() = argumentsLazy.value as HashMap<String, Any>?

    private val progressBar: ProgressBar by fragmentView(Id.progress)

    val authButton: View by fragmentView(ViewIds.fae_login_btn)
    val authContainer: LinearLayout by fragmentView(ViewIds.fae_auth_container)

    /**
     * Resolved from the Koin scope on first use and reused after that.
     */
    private val esiaService: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Navigator>(Navigator::class, null, null)
    }

    override val layoutId: Int
        get() = LayoutIds.fragment_appointment_esia

    override lateinit var presenter: AppointmentEsiaPresenter

    override fun showEsiaRequired() {
        authContainer.show()
        progressBar.setGone()
    }

    override fun showLoadingProgress(isInProgress: Boolean, error: Throwable?) {
        progressBar.setVisible(isInProgress)

        // On error the bar is hidden whatever isInProgress says, and then the error is shown.
        if (error != null) {
            progressBar.setVisible(false)
            showError(error = error)
        }
    }

    override fun initPresenter() {
        presenter = AppointmentEsiaPresenter(
                localeProvider = getKoinScope().get(LocaleProvider::class, null, null),
                appBuildConfig = getKoinScope().get(AppBuildConfig::class, null, null)
        )
    }

    override fun openUrl(url: String) {
        esiaService.navigate(
                Navigator.Screen.EsiaRedirect(
                        activity = requireActivity(),
                        fragment = this,
                        url = url,
                        requesetCode = 1,
                        action = EsiaAction.ATTACH
                )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 belongs to the ESIA redirect started in openUrl
        when {
            // Any other outcome, including a cancelled redirect or a different request code,
            // queries the ESIA status again instead of proceeding.
            requestCode == 1 && resultCode == resultOk -> showEsiaNotRequired()
            else -> presenter.appointmentEsiaRequired.requestEsiaStatus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be created with the argument map; the non-null assertion throws
        // otherwise.
        presenter.appointmentEsiaRequired.setArgs(appointmentArguments!!)

        // Set before the click listener is attached, so every startEsiaAuth from this screen runs
        // in ATTACH mode, the same action that openUrl passes to the redirect.
        presenter.esiaAuthLink.mode = EsiaAction.ATTACH

        hideKeyboard()

        authButton.setOnClickListener { presenter.esiaAuthLink.startEsiaAuth() }
    }

    override fun showEsiaNotRequired() {
        (parentFragment as? AppointmentFragment)?.apply {
            continueFlow()
            openNextStep(appointmentArguments)
        }
    }

    companion object

}
