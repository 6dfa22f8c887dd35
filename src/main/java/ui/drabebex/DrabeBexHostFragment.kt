/*
 * Host for the multi-step flow that maps each integer state from the flow delegate to a child
 * screen. The screens cover the clinic group list, the phone, name and policy checks, the
 * agreement, specialization, service, doctor and payment screens, and the finish screen. Each
 * state also gets its title and a full-screen flag. The launch argument map is handed to the flow
 * delegate and passed on to most children under the same key. The host also shows the
 * owner-requirement and finance-restriction dialogs, and closing either dialog ends the activity.
 */
package ui.drabebex

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.bootstrap.DependencyAccess
import app.patient.confirm.ConfirmNameFragment
import app.patient.confirm.PhoneConfirmFragment
import app.patient.confirm.PolisOmsFragment
import dialogs.MessageDialogFragment
import dialogs.MessageDialogListener
import app.extensions.finishActivity
import host.BaseHostFragment
import host.BaseHostPresenter
import auth.presenter.LogoutAware
import org.koin.android.ext.android.get
import screens.R
import app.drabebex.ProfileOwnerView
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import app.viewfinder.optionalView
import activities.R as ActivitiesR
import localization.R as StringsR
import app.intent.progressView

class DrabeBexHostFragment : BaseHostFragment(), ProfileOwnerView, LogoutAware, MessageDialogListener {

  override lateinit var presenter: DrabeBexHostPresenter

  override val titleResId: Int = StringsR.string.consultations_opinion

  private val progressBar: ProgressBar? by optionalView(id = ActivitiesR.id.asof_progressBar)

  val fragmentContainer by fragmentView<View>(id = R.id.container_fragments)

  override fun createPresenter() {
    // Koin's get() supplies the UserIdSource argument here.
    presenter = DrabeBexHostPresenter(get(), DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
  }

  override fun getFlowPresenter(): BaseHostPresenter<*> {
    return presenter
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The spinner stays up until the clinic group list has its groups or another child is attached.
    showLoading(true)
    // The launch arguments must contain this map; a missing or differently typed value makes the
    // cast fail here.
    presenter.getFlowDelegate().setArgs(
      arguments?.getSerializable("extra::second_opinion_arguments") as HashMap<String, Any>
    )
  }

  override fun onAttachFragment(childFragment: Fragment) {
    super.onAttachFragment(childFragment)
    // Attaching any child other than the clinic group list hides the spinner right away.
    if (childFragment !is ClinicGroupListFragment) {
      showLoading(false)
    }
  }

  // The profile confirmation screens are shown full screen
  override fun isFullScreenState(state: Int): Boolean {
    return state == 2
      || state == 3
      || state == 4
  }

  /**
   * The state numbers here must match the ones the flow delegate emits. State 1 and any unknown
   * state return null. The finish screen (10) gets no arguments because it takes its data from its
   * own presenter.
   */
  override fun createFragment(state: Int, args: HashMap<String, Any>): Fragment? {
    var fragment: Fragment? = null
    when (state) {
      0 -> {
        fragment = ClinicGroupListFragment()
        fragment.arguments = Bundle().apply {
          // Every child that gets arguments reads them under this key, so the key must stay the
          // same as the one used in onViewCreated.
          putSerializable("extra::second_opinion_arguments", args)
        }
      }
      2 -> {
        fragment = PhoneConfirmFragment()
        fragment.arguments = Bundle().apply {
          putSerializable("extra::second_opinion_arguments", args)
        }
      }
      3 -> {
        fragment = ConfirmNameFragment()
        fragment.arguments = Bundle().apply {
          putSerializable("extra::second_opinion_arguments", args)
        }
      }
      4 -> {
        fragment = PolisOmsFragment()
        fragment.arguments = Bundle().apply {
          putSerializable("extra::second_opinion_arguments", args)
        }
      }
      5 -> {
        fragment = DrabeBexAgreementFragment()
        fragment.arguments = Bundle().apply {
          putSerializable("extra::second_opinion_arguments", args)
        }
      }
      6 -> {
        fragment = DrabeBexSpecializationFragment()
        fragment.arguments = Bundle().apply {
          putSerializable("extra::second_opinion_arguments", args)
        }
      }
      7 -> {
        fragment = DrabeBexServiceFragment()
        fragment.arguments = Bundle().apply {
          putSerializable("extra::second_opinion_arguments", args)
        }
      }
      8 -> {
        fragment = DoctorListFragment()
        fragment.arguments = Bundle().apply {
          putSerializable("extra::second_opinion_arguments", args)
        }
      }
      9 -> {
        fragment = DrabeBexPaymentFragment()
        fragment.arguments = Bundle().apply {
          putSerializable("extra::second_opinion_arguments", args)
        }
      }
      10 -> fragment = DrabeBexFinishFragment()
    }
    return fragment
  }

  /**
   * States 6 and 7 share the select-service title. States with no title of their own, including
   * the full-screen ones and the finish screen, fall back to the flow's general title.
   */
  override fun getTitleResId(state: Int): Int {
    return when (state) {
      0 -> StringsR.string.select_company
      5 -> StringsR.string.title_screen_second_opinion_terms
      6 -> StringsR.string.select_service
      7 -> StringsR.string.select_service
      8 -> StringsR.string.select_doctor
      9 -> StringsR.string.appointment_pay
      else -> StringsR.string.consultations_opinion
    }
  }

  override fun close() {
    finishActivity()
  }

  /**
   * The three flags are not read, so the same no-owner message appears whatever is missing.
   */
  override fun showOwnerRequirements(isNoUserOwner: Boolean, isNoPhoneOwner: Boolean, isNoOmsOwner: Boolean) {
    val messageResId: Int = 0
    val messageString = getString(StringsR.string.appointment_no_owner)
    // Both dialogs use one tag, so code that looks the dialog up by tag finds whichever was shown
    // last.
    MessageDialogFragment.newInstance(messageResId = messageResId, messageString = messageString).show(childFragmentManager, "owner_dialog_fragment_tag")
  }

  override fun showFinancesRestricted() {
    MessageDialogFragment.newInstance(messageResId = StringsR.string.appointment_pay_denied).show(childFragmentManager, "owner_dialog_fragment_tag")
  }

  override fun showProgress(show: Boolean) {
    progressView.setLoading(show)
  }

  /**
   * Confirming or cancelling either dialog ends the whole flow rather than going back a step.
   */
  override fun onPositive() {
    finishActivity()
  }

  override fun onCancel() {
    finishActivity()
  }

  /**
   * The progress bar may be absent from the layout, so only its visibility is null-safe; the
   * fragment container is always toggled.
   */
  fun showLoading(isLoading: Boolean) {
    progressBar?.setVisible(isLoading)
    fragmentContainer.setVisible(!isLoading)
  }
}
