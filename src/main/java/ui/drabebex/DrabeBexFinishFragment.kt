/*
 * Final screen of the flow: it shows the chosen specialization, service, price and doctor, and
 * lets the patient open a chat with that doctor or go back. The presenter's delegates drive the
 * screen through the ServiceOrderView and DoctorChatStarterView callbacks. Pressing chat goes to
 * the order delegate, and the doctor id it hands back to openDoctor starts the chat starter
 * delegate. When openChatRoom arrives, the fragment navigates to the room and finishes the
 * activity. Two separate indicators are used: the fragment's own progress bar for order data and
 * progressView for chat creation.
 */
package ui.drabebex

import app.logging.logError
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseFragment
import app.bootstrap.DependencyAccess
import app.chat3.DoctorChatStarterView
import app.extensions.finishActivity
import app.extensions.hideKeyboard
import app.ui.utils.hideKeyboard
import app.ui.image.loadImage
import auth.presenter.LogoutAware
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import screens.R
import app.drabebex.ServiceOrderView
import app.ui.ext.setMediumFont
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import localization.R as StringsR
import uikit.R as UiKitR
import app.intent.progressView

class DrabeBexFinishFragment : BaseFragment(), ServiceOrderView, DoctorChatStarterView, LogoutAware,
  View.OnClickListener {

  override val layoutId = R.layout.fragment_second_opinion_finish

  /**
   * Shown in place of the content container while order data loads, as set by setLoading.
   */
  private val progressBar: ProgressBar by fragmentView(id = android.R.id.progress)

  val drabeBexContainer by fragmentView<ConstraintLayout>(id = R.id.fsof_second_opinion_container)

  val specializationNameTextView by fragmentView<TextView>(id = R.id.fsof_tv_specialization_name)

  val serviceNameTextView by fragmentView<TextView>(id = R.id.fsof_tv_service_name)

  val priceTextView by fragmentView<TextView>(id = R.id.fsof_tv_price)

  val paymentInfoTextView by fragmentView<TextView>(id = R.id.fsof_tv_payment_info)

  private val doctorAvatarView by fragmentView<ImageView>(id = R.id.fsof_iv_avatar_doctor)

  private val doctorNameTextView by fragmentView<TextView>(id = R.id.fsof_tv_doctor_name)

  val chatBtn by fragmentView<Button>(id = R.id.fsof_btn_chat)

  val laterBtn by fragmentView<Button>(id = R.id.fsof_btn_later)

  private val navigator: Navigator by inject()

  override lateinit var presenter: DrabeBexFinishPresenter

  private var loading = false

  /**
   * The content container starts hidden, so nothing half-filled shows before the first
   * setLoading(false).
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    hideKeyboard()

    chatBtn.setOnClickListener(this)
    laterBtn.setOnClickListener(this)
    drabeBexContainer.setVisible(false)
    specializationNameTextView.setMediumFont()
    priceTextView.setMediumFont()
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      // The order delegate chooses the doctor, and the chat itself is started later through
      // openDoctor(doctorId).
      R.id.fsof_btn_chat -> presenter.drabeBexFinishDelegate.openDoctor()
      R.id.fsof_btn_later -> activity?.onBackPressed()
    }
  }

  override fun setSpecializationName(specializationName: String?) {
    specializationNameTextView.text = specializationName
  }

  override fun setServiceName(serviceName: String?) {
    serviceNameTextView.text = serviceName
  }

  /**
   * Zero is shown as the localized free label, null clears the text, and any other value gets a
   * rouble sign, for example 1500 becomes "1500 ₽". The visibility calls run last, so show decides
   * the final visibility of both the price and the payment info views.
   */
  override fun setPrice(price: Long?, show: Boolean) {
    val formattedPrice =
      when (price) {
        0L -> getString(StringsR.string.free)
        null -> null
        else -> "$price ₽"
      }
    priceTextView.setTextOrHide(formattedPrice)
    priceTextView.setVisible(show)
    paymentInfoTextView.setVisible(show)
  }

  /**
   * The doctor id must be set on the chat starter delegate before openOrCreateChatRoom, because
   * that call works on the id set here.
   */
  override fun openDoctor(doctorId: Long) {
    presenter.doctorChatStarterDelegate.setDoctorId(doctorId)
    presenter.doctorChatStarterDelegate.openOrCreateChatRoom()
  }

  override fun setDoctorName(name: String) {
    doctorNameTextView.text = name
  }

  /**
   * The stub doctor drawable is passed along with the avatar URI, which may be null.
   */
  override fun openUri(uri: String?) {
    doctorAvatarView.loadImage(uri, UiKitR.drawable.ic_stub_doctor)
  }

  override fun createPresenter() {
    presenter = DrabeBexFinishPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
  }

  /**
   * Errors are only logged and never shown to the user; the progress state follows isInProgress
   * either way.
   */
  override fun showLoadingProgress(isInProgress: Boolean, error: Throwable?) {
    setLoading(isInProgress)
    error?.let { logError(error = it) }
  }

  override fun setLoading(value: Boolean) {
    loading = value
    drabeBexContainer.setVisible(!value)
    progressBar.setVisible(value)
  }

  override fun onDoctorChatStarterProgress(isInProgress: Boolean, error: Throwable?) {
    progressView.setLoading(isInProgress)
    error?.let { logError(error = it) }
  }

  /**
   * The activity is finished after navigating, so going back from the chat room does not return to
   * this screen.
   */
  override fun openChatRoom(roomId: Long) {
    navigator.navigate(Navigator.Screen.RoomSource(roomId, "Меню"))
    finishActivity()
  }
}
