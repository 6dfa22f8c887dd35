/*
 * Screen where the user types a promo code and taps activate to submit it through the presenter's
 * code delegate. The delegate receives the flow arguments in onCreate. When openWithArguments is
 * called, the screen returns the given map to its caller as an OK result and closes its activity.
 */
package app.selrotix.flow

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.flow.CertificateProgramView
import app.ui.BaseFragment
import app.ui.Reloadable
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import selrotix.R

class PromoCodeFragment : BaseFragment(), CertificateProgramView, LogoutAware, Reloadable, View.OnClickListener {

    override val layoutResId = R.layout.fragment_selrotix_activate_promocode

    override val titleResId = uikit.R.string.enter_promo_code

    private val codeView: EditText by fragmentView(R.id.fdoac_et_code)
    private val activateButton: TextView by fragmentView(R.id.fdoac_btn_activate)

    override lateinit var presenter: InputCodePresenter

    override fun reload() {}

    override fun initPresenter() {
        presenter = InputCodePresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    private fun setActivateClickListener() {
        activateButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The text is passed on exactly as typed, with no trimming or empty check here.
            R.id.fdoac_btn_activate -> presenter.inputCodeDelegate.submitCode(codeView.text.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read under the same key the flow host uses when it creates step screens.
        presenter.inputCodeDelegate.setArgs(arguments?.getSerializable("extra::online_certificate_arguments") as HashMap<String, Any>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActivateClickListener()
    }

    override fun openWithArguments(arguments: HashMap<String, Any>) {
        val resultCode = resultOk()
        val resultData = Intent()
        // The map is returned under the same key the screen reads its arguments from.
        resultData.putExtra("extra::online_certificate_arguments", arguments)
        // The result is set before the activity finishes, so it is in place when the activity
        // closes.
        setResultCode(resultCode, resultData)
        finishActivity()
    }
}
