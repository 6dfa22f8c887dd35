/*
 * Page that shows the question-loading layout with next and back buttons. It only tints both
 * buttons with the accent colour and attaches no click listeners, so taps on them do nothing here.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.extensions.getColor
import app.res.ViewIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.theme.AttrIds
import app.ui.ToolbarFragment
import app.viewfinder.fragmentView

class ShimmerQuestionFragment : ToolbarFragment() {
    override val layoutResId: Int
        get() = LayoutIds.fragment_question_loading

    val nextButton by fragmentView<ImageButton>(ViewIds.question_btn_next)
    val backButton by fragmentView<ImageButton>(ViewIds.question_btn_back)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextButton.setColorFilter(getColor(AttrIds.accent))
        backButton.setColorFilter(getColor(AttrIds.accent))

        val shimmerLayout = view.findViewById<View>(ResourceIds.shimmer_layout)
    }
}
