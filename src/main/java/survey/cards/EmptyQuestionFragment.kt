/*
 * Card shown for an empty survey question: it only inflates its layout and sets the info label's
 * font to bold once the view exists.
 */
package survey.cards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.ui.ext.setBoldFont
import app.viewfinder.fragmentView

class EmptyQuestionFragment : ToolbarFragment() {

    override val layoutResId = LayoutIds.fragment_empty_card_survey
    val infoLabel by fragmentView<TextView>(ResourceIds.fecs_tv_error_info)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        infoLabel.setBoldFont()
    }
}
