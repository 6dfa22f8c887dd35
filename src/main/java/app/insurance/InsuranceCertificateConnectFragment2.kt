/*
 * Hosts an insurance program lookup. The fragment creates an InsuranceProgramPresenter with
 * dependencies from DependencyAccess and, as a RetrievedProgramView, reacts to its results.
 * Progress toggles a progress bar, and errors offer a retry that reloads through the presenter's
 * dispatcher delegate. The outcome picks a child fragment: the certificate connect screen when no
 * program is found, or the program details screen with the found id.
 */
package app.insurance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import common.StringIds
import insurance.RetrievedProgramView
import app.res.StyleIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import strings.StringRes
import app.ui.PresenterViewFragment
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.viewfinder.fragmentView

class InsuranceCertificateConnectFragment2 : PresenterViewFragment(), RetrievedProgramView, LogoutAware{

    override lateinit var presenter: InsuranceProgramPresenter
    val emptyLayoutId: Int = StringIds.empty
    override val layoutId: Int
        get() = LayoutIds.fragment_insurance_container

    private val progress: ProgressBar by fragmentView(ResourceIds.progress)

    /**
     * The presenter is lateinit, so it must be assigned here before any callback reads it; earlier
     * access throws UninitializedPropertyAccessException.
     */
    override fun createPresenter() {
        presenter = InsuranceProgramPresenter(DependencyAccess.usecases(), DependencyAccess.processor())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout with the auth platform theme applied
        val view = inflater.cloneInContext(ContextThemeWrapper(activity, StyleIds.Theme_Platform_Auth_New))
            .inflate(layoutId, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Visibility and error are handled independently. A call with isInProgress false and an error
     * both hides the bar and shows the message, whose retry action calls loadProgram again.
     */
    override fun onInsuranceProgramRetrieveProgress(isInProgress: Boolean, error: Throwable?) {
        if (isInProgress) {
            progress.setVisible()
        } else {
            progress.setGone()
        }
        if (error != null) {
            showMessage(error = error, actionLabel = StringRes.retry) {
                presenter.insuranceProgramDispatcherDelegate.loadProgram()
            }
        }
    }

    override fun showProgramNotFound() {
        addChildFragment(getInsuranceCertificateTag())
    }

    /**
     * Both tags are the fully qualified class names of the child fragments that addChildFragment
     * receives.
     */
    fun getInsuranceCertificateTag(): String = InsuranceCertificateConnectFragment::class.java.name
    fun getInsuranceProgramTag(): String = InsuranceProgramDetailsFragment::class.java.name

    /**
     * The found id reaches the details child only through its argument bundle.
     */
    override fun showProgram(insuranceProgramId: Long) {
        addChildFragment(getInsuranceProgramTag(), bundleOf("extra::insurance_activated_program_id" to insuranceProgramId))
    }

}
