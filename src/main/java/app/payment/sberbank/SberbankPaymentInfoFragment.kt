/*
 * Shows a payment screen with a spinner and a pay button. initPresenter builds the presenter from
 * endpoints taken from the Koin scope. The screen starts in the loading state when its view is
 * created. When enablePayButton receives a link, loading ends and a tap on the button opens that
 * link through the host activity. An error hides the spinner.
 */
package app.payment.sberbank

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.annotation.StringRes
import app.intent.viewUri
import app.koin2.getKoinScope
import app.mvp.LoadingView
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import me.ondoc.patient.data.EmcPatientCustomEndpoints
import sberbank.SberbankView

class SberbankPaymentInfoFragment : BaseFragment(), LoadingView, SberbankView {

    override val layoutId: Int = LayoutRes.fragment_sberbank_payment_info

    private val progressBar by fragmentView<ProgressBar>(IdRes.fspi_progressBar)
    private val payButton by fragmentView<Button>(IdRes.sfpi_payButton)

    override lateinit var presenter: SberbankPaymentInfoPresenter


    /**
     * The qualified super call picks BaseFragment's implementation of showError before the spinner
     * is hidden.
     */
    override fun showError(@StringRes errorResId: Int, errorMessage: CharSequence?, error: Throwable?) {
        super<BaseFragment>.showError(errorResId, errorMessage, error)
        progressBar.setVisible(false)
    }

    override fun initPresenter() {
        val endpoints: EmcPatientCustomEndpoints = getKoinScope().get()
        presenter = SberbankPaymentInfoPresenter(endpoints)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start in the loading state. The spinner is shown and the pay button stays disabled until
        // enablePayButton supplies a link.
        setLoading(true)
    }

    /**
     * The spinner and the button are inverse: true shows the spinner and disables the button, and
     * false does the opposite.
     */
    override fun setLoading(loading: Boolean) {
        progressBar.setVisible(loading)
        payButton.isEnabled = !loading
    }

    /**
     * Each call replaces the previous click listener, so the most recent link is the one opened.
     */
    override fun enablePayButton(link: String) {
        setLoading(false)
        payButton.setOnClickListener {
            openPaymentLink(link, it)
        }
    }

    private inline fun openPaymentLink(link: String, view: View) {
        // A tap does nothing if the fragment is no longer attached to an activity.
        val activity = activity ?: return
        val url: Uri = Uri.parse(link)
        activity.viewUri(url)
    }
}
