/*
 * Runs a chained yes/no survey screen. Answering No to questions 0, one and two reveals the next
 * question group, and answering Yes on any of the four questions shows the card. Answering No to
 * question three leaves the survey: it opens either DrabeBex or AppointmentFlowActivity with the
 * bundled AppointmentArgs, then finishes the host activity. The two alert buttons ask for the call
 * permission, and the permission result dials the text of the button that asked.
 */
package app.appointment.survey

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import app.ids.Id
import app.ids.Layout
import app.extensions.finishActivity
import app.navigation7.Navigator
import app.res.ColorIds
import app.res.DrawableIds
import app.ui.ToolbarFragment
import app.ui.utils.call
import app.viewfinder.fragmentView
import appointment.AppointmentTags
import me.ondoc.patient.delegates.appointment.AppointmentArgs
import me.ondoc.patient.ui.screens.appointment.AppointmentFlowActivity
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import strings.StringRes

class AppointmentSurveyFragment : ToolbarFragment() {

    override val layoutId: Int get() = Layout.fragment_appointment_survey

    override val titleResId: Int get() = StringRes.appointment

    /**
     * Started once in onViewCreated; nothing else in this class reads from it.
     */
    val viewModel: SurveyViewModel by viewModel()

    /**
     * Each question has a No/Yes pair that acts as a one-way choice: picking one answer restyles
     * and disables the other.
     */
    val question0BtnNo by fragmentView<Button>(Id.question0BtnNo)
    val question0BtnYes by fragmentView<Button>(Id.question0BtnYes)
    val questionOneBtnNo by fragmentView<Button>(Id.questionOneBtnNo)
    val questionOneBtnYes by fragmentView<Button>(Id.questionOneBtnYes)
    val questionTwoBtnNo by fragmentView<Button>(Id.questionTwoBtnNo)
    val questionTwoBtnYes by fragmentView<Button>(Id.questionTwoBtnYes)
    val questionThreeBtnNo by fragmentView<Button>(Id.questionThreeBtnNo)
    val questionThreeBtnYes by fragmentView<Button>(Id.questionThreeBtnYes)
    /**
     * Changed only through setCardVisible; every Yes answer shows it, and nothing in this class
     * hides it again.
     */
    val cardView by fragmentView<CardView>(Id.cardView)
    val alertInsuranceBtn by fragmentView<Button>(Id.alertInsuranceBtn)
    val alertPaidBtn by fragmentView<Button>(Id.alertPaidBtn)

    /**
     * Revealed in order: No on question 0 shows groupOne, No on question one shows groupTwo, and
     * No on question two shows groupThree.
     */
    val groupOne by fragmentView<Group>(Id.groupOne)
    val groupTwo by fragmentView<Group>(Id.groupTwo)
    val groupThree by fragmentView<Group>(Id.groupThree)
    /**
     * Used only for the DrabeBex route.
     */
    private val store: Navigator by inject()

    /**
     * The No button stays enabled, so tapping it again just repeats these same steps.
     */
    private fun onQuestion0NoClick(it: View) {
        question0BtnNo.setButtonSelected()
        question0BtnYes.setButtonUnselected()
        question0BtnYes.isEnabled = false
        groupOne.visibility = View.VISIBLE
    }

    /**
     * Yes ends the chain by showing the card; no further group is revealed.
     */
    private fun onQuestion0YesClick(it: View) {
        question0BtnYes.setButtonSelected()
        question0BtnNo.setButtonUnselected()
        question0BtnNo.isEnabled = false
        setCardVisible(true)
    }

    private fun onQuestionOneNoClick(it: View) {
        questionOneBtnNo.setButtonSelected()
        questionOneBtnYes.setButtonUnselected()
        questionOneBtnYes.isEnabled = false
        groupTwo.visibility = View.VISIBLE
    }

    private fun onQuestionOneYesClick(it: View) {
        questionOneBtnYes.setButtonSelected()
        questionOneBtnNo.setButtonUnselected()
        questionOneBtnNo.isEnabled = false
        setCardVisible(true)
    }

    private fun onQuestionTwoNoClick(it: View) {
        questionTwoBtnNo.setButtonSelected()
        questionTwoBtnYes.setButtonUnselected()
        questionTwoBtnYes.isEnabled = false
        groupThree.visibility = View.VISIBLE
    }

    private fun onQuestionTwoYesClick(it: View) {
        questionTwoBtnYes.setButtonSelected()
        questionTwoBtnNo.setButtonUnselected()
        questionTwoBtnNo.isEnabled = false
        setCardVisible(true)
    }

    /**
     * Unlike the other handlers, this one does not restyle buttons; it leaves the survey. The cast
     * needs APPOINTMENT_ARGS in the fragment arguments, because a missing entry gives null, and
     * casting null to the non-null AppointmentArgs throws.
     */
    private fun onQuestionThreeNoClick(it: View) {
        val args = arguments?.getSerializable("APPOINTMENT_ARGS") as AppointmentArgs

        // Second-opinion appointments open the DrabeBex screen instead of
        // AppointmentFlowActivity. Both paths finish the host activity.
        if (AppointmentTags.getAppointmentType2(args) == "second_opinion") {
            // Tags are built from the same args that the other path passes to
            // AppointmentFlowActivity.
            val tags = AppointmentTags.buildDrabeBexTags(args)
            store.navigate(Navigator.Screen.DrabeBex(tags))

            finishActivity()
            return
        }

        // Started before finishActivity, while requireActivity still returns the attached host.
        AppointmentFlowActivity.startWithArguments(requireActivity(), args)

        finishActivity()
    }

    private fun onQuestionThreeYesClick(it: View) {
        questionThreeBtnYes.setButtonSelected()
        questionThreeBtnNo.setButtonUnselected()
        questionThreeBtnNo.isEnabled = false
        setCardVisible(true)
    }

    private fun onAlertInsuranceClick(it: View) {
        // Request code 0 marks the insurance button, so the permission result knows which button's
        // text to dial.
        requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 0)
    }

    private fun onAlertPaidClick(it: View) {
        // Request code 1 marks the paid button.
        requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.start()

        // Listeners are bound again on every view creation, so a recreated view gets fresh
        // bindings.
        question0BtnNo.setOnClickListener(::onQuestion0NoClick)
        question0BtnYes.setOnClickListener(::onQuestion0YesClick)
        questionOneBtnNo.setOnClickListener(::onQuestionOneNoClick)
        questionOneBtnYes.setOnClickListener(::onQuestionOneYesClick)
        questionTwoBtnNo.setOnClickListener(::onQuestionTwoNoClick)
        questionTwoBtnYes.setOnClickListener(::onQuestionTwoYesClick)
        questionThreeBtnNo.setOnClickListener(::onQuestionThreeNoClick)
        questionThreeBtnYes.setOnClickListener(::onQuestionThreeYesClick)

        alertInsuranceBtn.setOnClickListener(::onAlertInsuranceClick)
        alertPaidBtn.setOnClickListener(::onAlertPaidClick)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Codes 0 and 1 are handled here and return without reaching super; any other code falls
        // through to the default handling. For example, code 1 dials alertPaidBtn.text, the label
        // shown on that button.
        when (requestCode) {
            0 -> {
                requireContext().call(alertInsuranceBtn.text.toString())
                return
            }
            1 -> {
                requireContext().call(alertPaidBtn.text.toString())
                return
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Selected style is an accent background with white text. It uses requireContext, so it must
     * run while the fragment is attached, as it does inside the click handlers.
     */
    fun Button.setButtonSelected() {
        background = ContextCompat.getDrawable(requireContext(), DrawableIds.bg_button_rounded_accent)
        setTextColor(ContextCompat.getColor(requireContext(), ColorIds.white))
    }

    /**
     * Unselected style is a gray background with accent-coloured text.
     */
    fun Button.setButtonUnselected() {
        background = ContextCompat.getDrawable(requireContext(), DrawableIds.bg_button_rounded_gray)
        setTextColor(ContextCompat.getColor(requireContext(), ColorIds.button_text_accent))
    }

    /**
     * false uses GONE, which also removes the card from the layout instead of only making it
     * invisible.
     */
    fun setCardVisible(isVisible: Boolean) {
        cardView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object
}
