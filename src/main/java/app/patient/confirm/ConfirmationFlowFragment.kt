/*
 * Hosts a multi-step patient confirmation flow for one clinic, showing each step as a child
 * fragment tagged with its class name. The presenter's flow delegate reports each step through
 * showStep, which updates the progress bar and places the child fragment. Children hand control
 * back through NavigationHost.onArgsReceived, which asks the delegate for the next step. The
 * menu's apply action forwards to the current child's reload. The activity result starts as
 * canceled and becomes OK in showDone or an error code with a message extra in showError, after
 * which the activity finishes.
 */
package app.patient.confirm

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import flow.R
import app.logging.Logger
import patientprofile.PatientContactView
import app.intent.getErrorCode
import app.intent.intentWithExtras
import app.ui.NavigationHost
import app.ui.PresenterViewFragment
import app.ui.Reloadable
import app.extensions.applyTint
import app.extensions.setResultCode as bindResult
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.viewfinder.fragmentView
import strings.R as StringR
import theme.R as ThemeR

class ConfirmationFlowFragment : PresenterViewFragment(),
    PatientContactView,
    LogoutAware, NavigationHost {

    /**
     * Assigned in createPresenter; reading it before then throws
     * UninitializedPropertyAccessException, and onCreate already reads its flow delegate.
     */
    override lateinit var presenter: ConfirmationFlowPresenter

    override val titleResId: Int = StringR.string.appointment

    override val layoutResId: Int = R.layout.layout_fragment_flow

    private val progressView by fragmentView<ProgressBar>(android.R.id.progress)

    /**
     * Tag of the child fragment for the current step; it stays empty until the first supported
     * step arrives, so apply before that finds no child and does nothing.
     */
    private var currentStep: String = ""

    override fun createPresenter() {
        presenter = ConfirmationFlowPresenter(
            DependencyAccess.usecases(),
            DependencyAccess.processor()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 only when there are no arguments at all; Bundle.getLong returns 0 for a
        // missing key.
        val clinicId = arguments?.getLong("extra::clinic_id") ?: -1L
        if (logEnabled) {
            Logger.debug(loggerTag, "Confirming user for clinic with id: $clinicId")
        }
        presenter.patientConfirmationFlowDelegate.setClinicId(clinicId)
        // Starts as canceled so leaving before the flow ends reports a cancel; showDone and
        // showError overwrite it.
        bindResult(resultCanceled())
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The apply item asks the current child to reload, which submits that step's input; the
        // cast throws for a child that is not Reloadable, and all three step fragments implement
        // it.
        return if (item.itemId == R.id.action_apply) {
            (findChildFragmentByTag(currentStep) as Reloadable?)?.reload()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Step fragments call this through NavigationHost when they finish, moving the flow delegate
     * on to its next step.
     */
    override fun onArgsReceived(args: Bundle?) {
        presenter.patientConfirmationFlowDelegate.nextStep()
    }

    override fun showStep(stepName: String, stepIndex: Int, totalSteps: Int) {
        // For example, stepIndex 1 of totalSteps 3 fills a third of the bar.
        progressView.max = totalSteps
        progressView.progress = stepIndex
        // The resolved class name doubles as the fragment tag.
        val newFragmentTag = resolveFragmentClass(stepName)
        if (newFragmentTag == null) {
            Logger.warn(loggerTag, "Unsupported step: $stepName")
            // A step this screen cannot show is skipped by requesting the next one, so the flow
            // does not stall on it.
            presenter.patientConfirmationFlowDelegate.nextStep()
        } else {
            currentStep = newFragmentTag
            // A fragment is placed only when none with this tag exists, so a repeated showStep for
            // the same step does not stack a duplicate.
            if (findChildFragmentByTag(currentStep) == null) {
                placeFragment(currentStep)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressView.indeterminateDrawable.applyTint(requireContext(), ThemeR.color.accent)
        progressView.progressDrawable.applyTint(requireContext(), ThemeR.color.accent)
    }

    override fun showProgress(isInProgress: Boolean) {
        // The host's progress listener, not the local bar, shows network activity.
        progressListener.onToggled(isInProgress)
    }

    override fun showDone() {
        bindResult(resultOk())
        finishActivity()
    }

    override fun showError(error: Throwable) {
        // The error message goes into the result extras, or an empty string when the throwable has
        // no message.
        bindResult(getErrorCode(), intentWithExtras("extra::stupid_error" to (error.message ?: "")))
        finishActivity()
    }

    /** Maps a flow step name to the class name of the fragment that handles it */
    private fun resolveFragmentClass(stepName: String): String? = when (stepName) {
        "phone" -> PhoneConfirmFragment::class.java.name
        "polis_oms" -> PolisOmsFragment::class.java.name
        "user_info" -> ConfirmPersonalDataFragment::class.java.name
        else -> null
    }

}
