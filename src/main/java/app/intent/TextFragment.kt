/*
 * Shows displayText in the stub layout, whose root view must be a TextView because of the cast. A
 * null or empty text leaves the layout unchanged.
 */
package app.intent

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.R

open class TextFragment : BaseFragment() {

    override val layoutResId: Int
        get() = R.layout.fragment_stub

    open val displayText: String?
        get() = text

    private var text: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!displayText.isNullOrEmpty()) {
            (view as TextView).text = displayText
        }
    }
}
