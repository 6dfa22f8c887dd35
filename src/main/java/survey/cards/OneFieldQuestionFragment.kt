/*
 * Base card for questions answered in one text field. It supplies the shared layout, the input
 * container and the field. It calls the subclass's setupViews after the view is created, so the
 * views exist when setupViews runs, and it hides the keyboard when the root view is tapped.
 */
package survey.cards

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.extensions.hideKeyboard
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.fragmentView
import com.google.android.material.textfield.TextInputLayout

abstract class OneFieldQuestionFragment : QuestionCardFragment() {

    override val layoutResId = LayoutIds.fragment_question_one_field

    val dataContainer by fragmentView<TextInputLayout>(ResourceIds.fqof_data_container)
    val dataField by fragmentView<AppCompatEditText>(ResourceIds.fqof_et_data)
    private val root by fragmentView<View>(ResourceIds.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        root.setOnClickListener { v ->
            hideKeyboard()
        }
    }

    abstract fun setupViews()
}
