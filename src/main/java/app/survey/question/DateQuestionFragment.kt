/*
 * Survey page that asks for a date in a single read-only text field. Tapping the field's container
 * parses the dotted text shown and opens a date picker at that date. The picked date comes back
 * through onDateSet and is written into the field in dotted form. bindQuestion shows a stored ISO
 * date in the same dotted form. createAnswer turns the text into a DateAnswer in formatDate's
 * format, or returns null when the field is empty.
 */
package app.survey.question

import android.os.Bundle
import android.text.InputType
import android.view.View
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import app.datetime.DateTimeHelper
import app.extensions.hideKeyboard
import app.strings.StringRes
import app.ui.ext.installDateMask as applyDateMask
import java.util.Date
import me.ondoc.data.models.DateAnswer
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer

class DateQuestionFragment : OneFieldQuestionFragment(), DatePickerHost {
    private fun onDateFieldClicked(view: View) {
        val dateTimeHelper = DateTimeHelper.instance
        // Reads back the text the field currently shows, so the picker reopens on the last chosen
        // or bound date.
        val date = dateTimeHelper.parseDotDate(getDataField().text.toString())
        showDatePicker(date)
    }

    override fun onDateSet(requestCode: Int, date: Date) {
        getDataField().setText(DateTimeHelper.instance.formatDotDate(date))
    }

    fun onDialogDismissed() {

    }

    override fun createAnswer(): MedicalSurveyAnswer? {
        hideKeyboard()

        // Elvis binds tighter than `>`, so this is `(length ?: 0) > 0`, and null text counts as
        // empty and yields no answer.
        return if (getDataField().text?.length ?: 0 > 0) {
            MedicalSurveyAnswer().apply {
                val dateTimeHelper = DateTimeHelper.instance
                // Converts the dotted text on screen into the format used for the stored answer.
                date = DateAnswer(
                        dateTimeHelper.formatDate(dateTimeHelper.parseDotDate(getDataField().text.toString()))
                )
            }
        } else {
            null
        }
    }

    override fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        super.bindQuestion(questionAnswer)

        val dateTimeHelper = DateTimeHelper.instance
        // Either answer or its dateValue may be null; the value is passed to parseIsoDate as is.
        val date = dateTimeHelper.parseIsoDate(questionAnswer.answer?.dateValue)
        getDataField().setText(
                dateTimeHelper.formatDotDate(date)
        )
    }

    override fun setupField() {
        getDataContainer().hint = getString(StringRes.enter_date_hint)

        getDataField().apply {
            // The date input type is set together with a date mask on the same field.
            inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            applyDateMask()
        }

        // The click listener sits on the container, and field input is switched off below.
        getDataContainer().setOnClickListener { onDateFieldClicked(it) }
        // the field is read-only, the date comes from the picker
        getDataField().movementMethod = null
        getDataField().keyListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun showDatePicker(initialDate: Date?) {
        // Without an initial date, the picker opens on the current moment.
        val datePickerDialogFragment = DatePickerDialogs.create(123, (initialDate ?: Date()).time)
        datePickerDialogFragment.show(childFragmentManager, "date_picker_dialog_fragment_tag")

    }

    companion object
}
