/*
 * Collects a minimum and a maximum whole number from two text fields and returns them together
 * only when both parse. A stored intMinValue and intMaxValue refill the fields, and tapping the
 * root view dismisses the keyboard.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatEditText
import app.extensions.hideKeyboard
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setBoldFont
import app.viewfinder.fragmentView
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer
import me.ondoc.data.models.MinMaxAnswer

class NumberRangeFragment : BaseQuestionFragment() {

    override val layoutId = LayoutIds.fragment_question_range

    val separator: TextView by fragmentView(ResourceIds.separator)
    val minField: AppCompatEditText by fragmentView(ResourceIds.fqr_et_min)
    val maxField: AppCompatEditText by fragmentView(ResourceIds.fqr_et_max)
    private val root: View by fragmentView(ResourceIds.root)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        separator.setBoldFont()
        // Taps that reach the root view close the keyboard.
        root.setOnClickListener { hideKeyboard() }
    }

    override fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        super.bindQuestion(questionAnswer)

        questionAnswer.answer?.let { answer ->
            minField?.setText(answer.intMinValue?.toString())
            maxField?.setText(answer.intMaxValue?.toString())
        }
    }

    /**
     * Both bounds are required. If either field is empty or not an Int, such as min "5" and max
     * "", the result is null; the values are passed on in the order they were typed.
     */
    override fun createAnswer(): MedicalSurveyAnswer? {
        hideKeyboard()
        val minValue = parseField(minField)
        val maxValue = parseField(maxField)
        return if (minValue != null && maxValue != null) {
            MedicalSurveyAnswer().apply { numberRange = MinMaxAnswer(minValue, maxValue) }
        } else {
            null
        }
    }

    /**
     * String.toInt throws NumberFormatException on empty or non-numeric text, and that exception
     * is turned into null here.
     */
    private fun parseField(field: AppCompatEditText): Int? {
        return try {
            field.text?.toString()?.toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    companion object
}
