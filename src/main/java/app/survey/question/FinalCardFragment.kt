/*
 * Final survey card. setMessage shows the given message in the question label, and the OK button
 * finishes the host activity.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.viewfinder.fragmentView

class FinalCardFragment : ToolbarFragment() {
    override val layoutResId: Int
        get() = LayoutIds.fragment_final_card_medical_survey

    private val questionNameLabel by fragmentView<TextView>(ResourceIds.question_name_label)
    val okButton by fragmentView<View>(ResourceIds.ffcs_bnt_ok)

    fun setMessage(message: String) {
        questionNameLabel.text = message
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        okButton.setOnClickListener { onOkClicked(it) }
    }

    private fun onOkClicked(view: View) {
        // With no host activity the safe call does nothing, so the tap is ignored.
        hostActivity?.finish()
    }

}
