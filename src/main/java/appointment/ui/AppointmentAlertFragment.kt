/*
 * Shows an HTML alert text inside the appointment flow and lets the user accept it before moving
 * to the next step. onCreate hands the serialized argument map to the presenter. When showComment
 * is called, it reveals the accept button and loads the styled text into the web view. Tapping
 * accept asks the presenter's delegate to continue, and showArguments then advances the parent
 * AppointmentFragment with the resulting map. Web view callbacks drive the progress bar through
 * the loading property, and tapped links open in an external viewer.
 */
package appointment.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import app.bootstrap.DependencyAccess
import app.clinic.review.CallbackWebViewClient
import app.clinic.review.WebViewCallback
import app.ids.Id
import app.ids.Layout2
import app.ui.BaseFragment
import app.ui.Reloadable
import app.ui.ext.setVisible
import app.ui.util.show
import app.viewfinder.fragmentView
import appointment.ArgumentsView
import auth.presenter.LogoutAware
import common.regularFontWithWrapTextCssWrapText
import io.square1.richtextlib.ui.web.WrapContentWebView
import java.util.HashMap

class AppointmentAlertFragment: BaseFragment(),
        ArgumentsView,
        LogoutAware,
        WebViewCallback,
        Reloadable {

    //region constants
    override val layoutId: Int
        get() = Layout2.fragment_appointment_alert
    //endregion

    //region views
    private val alertWebView: WrapContentWebView by fragmentView(Id.fac_wv_agreement)
    private val progressBar: ProgressBar by fragmentView(Id.progress)
    private val acceptButton: View by fragmentView(Id.acceptButton)
    //endregion

    //region fields
    @set:JvmName("assignLoading") var loading: Boolean = false
        set(value) {
            field = value
            // Every assignment reapplies the progress bar visibility, so callers only need to flip
            // this flag.
            progressBar.setVisible(value)
        }
    /**
     * Must be assigned in initPresenter before onCreate, because onCreate calls setArgs on it.
     */
    override lateinit var presenter: AppointmentAlertPresenter
    //endregion

    //region This
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast expects the bundle entry under this key to be a HashMap of String to Any. The
        // map reaches the presenter before any view exists.
        presenter.setArgs(
            arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        acceptButton.setOnClickListener {
            // Accepting does not change the step directly; the parent is advanced later, when the
            // presenter answers through showArguments.
            presenter.appointmentAlertDelegate.continueWithArguments()
        }
    }

    override fun initPresenter() {
        presenter = AppointmentAlertPresenter(DependencyAccess.usecases(), DependencyAccess.processor())
    }
    //endregion

    //region ArgumentsView
    override fun showArguments(arguments: HashMap<String, Any>) {
        (parentFragment as? AppointmentFragment)?.continueFlow()
        (parentFragment as? AppointmentFragment)?.openNextStep(arguments)
    }
    //endregion

    //region WebViewCallback
    override fun onLoadStart() {
        // Called through CallbackWebViewClient when a page starts loading.
        loading = true
    }

    override fun onLoadComplete() {
        loading = false
    }

    override fun onUrlLoading(url: String) {
        // Tapped links leave the web view as an ACTION_VIEW intent. If no installed activity
        // resolves the URI, the tap is ignored rather than starting an activity that would fail.
        Intent(Intent.ACTION_VIEW).let {
            it.data = Uri.parse(url)
            if (it.resolveActivity(requireContext().packageManager) != null)
                startActivity(it)
        }
    }
    //endregion

    //region Reloadable
    override fun reload() {
    }
    //endregion

    //region AlertsView
    override fun showComment(text: String) {
        // The accept button appears only once there is alert content to accept.
        acceptButton.show()
        val content = text.regularFontWithWrapTextCssWrapText()
        // The client is set before loading, so load start and complete events reach this fragment
        // and toggle the progress bar.
        alertWebView.webViewClient = CallbackWebViewClient(this)
        // Using the asset folder as the base URL lets relative references in the content resolve
        // against files bundled with the app.
        alertWebView.loadDataWithBaseURL(
            "file:///android_asset/", "<body style=\"word-wrap: break-word;\"$content</body>",
            "text/html", "utf-8", null
        )
    }
    //endregion

    //region LoadingView
    override fun showLoadError(error: Throwable) {
        showError(error = error)
        // Clearing the flag stops the progress bar from staying visible after a failed load.
        loading = false
    }
    //endregion
}
