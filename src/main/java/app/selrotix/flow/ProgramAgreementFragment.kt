/*
 * Shows a program agreement in a WebView and lets the user accept it. The accept button opens a
 * confirmation dialog, and accepting there asks the presenter's program delegate to load the
 * program. showProgram then starts the program details screen for the given id and closes this
 * screen's activity. The presenter is lateinit, so initPresenter has to set it before onCreate
 * passes the flow arguments to it.
 */
package app.selrotix.flow

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.extensions.finishActivity
import app.flow.AgreementView
import app.flow.CertificateProgramScreen
import app.ui.BaseFragment
import app.ui.Reloadable
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import selrotix.R
import me.ondoc.patient.ui.screens.selrotix.program.details.ProgramDetailsActivity
import org.koin.android.ext.android.get
import app.ui.common.ThemeProvider

class ProgramAgreementFragment : BaseFragment(), AgreementView, CertificateProgramScreen, LogoutAware, Reloadable, View.OnClickListener {

    override val layoutResId = R.layout.fragment_selrotix_approve_agreement

    private val agreementWebView: WebView by fragmentView(R.id.fdoaa_wv_agreement)
    val acceptView: TextView by fragmentView(R.id.fdoaa_btn_accept)

    override lateinit var presenter: ProgramApproveAgreementPresenter

    override fun showAgreement(url: String) {
        // The string is rendered as inline HTML content decoded as UTF-8, not fetched as an
        // address.
        agreementWebView.loadData(url, "text/html; charset=utf-8", "UTF-8")
    }

    /**
     * Reloading does nothing on this screen.
     */
    override fun reload() {}

    override fun initPresenter() {
        presenter = ProgramApproveAgreementPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun showProgram(programId: Long) {
        // Details start first, and only then is the current activity finished.
        ProgramDetailsActivity.start(requireActivity(), programId)
        finishActivity()
    }

    private fun showAgreementDialog() {
        // The dialog theme comes from a ThemeProvider resolved through Koin.
        val builder = AlertDialog.Builder(
            requireContext(),
            get<ThemeProvider>().getDialogTheme()
        )
            .setTitle(uikit.R.string.agreement_confim_title)
            .setMessage(uikit.R.string.agreement_confirm_message)
            .setPositiveButton(uikit.R.string.accept, this::acceptAgreement)
            .setNegativeButton(uikit.R.string.decline, this::dismissAgreementDialog)
              builder.create().show()
    }

    private fun acceptAgreement(dialog: DialogInterface, idx: Int) {
        // Accepting in the dialog starts the program load through the program delegate; declining
        // only dismisses the dialog.
        presenter.programApproveAgreementDelegate.loadProgram()
    }

    private fun dismissAgreementDialog(dialog: DialogInterface, idx: Int) {
        dialog.dismiss()
    }

    override fun onClick(v: View) {
        // Only the accept button is handled; other ids are ignored.
        when (v.id) {
            R.id.fdoaa_btn_accept -> showAgreementDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter spreads this map to each of its delegates that accepts arguments.
        presenter.setArgs(arguments?.getSerializable("extra::online_certificate_arguments") as HashMap<String, Any>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is attached here because the bound views exist only once the
        // fragment's view has been created.
        acceptView.setOnClickListener(this)
    }
}
