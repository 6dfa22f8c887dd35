/*
 * Base for question pages with one text input inside a TextInputLayout. After the base view setup,
 * setupField lets each subclass configure the hint, input type and listeners. Taps on the root
 * view hide the keyboard. The container and field are reachable through both get functions and
 * v-prefixed properties.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.extensions.hideKeyboard
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.fragmentView
import com.google.android.material.textfield.TextInputLayout

abstract class OneFieldQuestionFragment : BaseQuestionFragment() {
    override val layoutResId: Int
        get() = LayoutIds.fragment_question_one_field

    /**
     * These JVM names keep the generated getters from clashing with getDataContainer() and
     * getDataField().
     */
    @get:JvmName("dataContainerView")
    private val dataContainer by fragmentView<TextInputLayout>(ResourceIds.fqof_data_container)
    @get:JvmName("dataFieldView")
    private val dataField by fragmentView<AppCompatEditText>(ResourceIds.fqof_et_data)
    private val root by fragmentView<View>(ResourceIds.root)

    private fun onRootClicked(view: View) {
        hideKeyboard()
    }

    fun getDataContainer() = dataContainer

    fun getDataField() = dataField

    /** The container and field under the names the number card reads them by. */
    val vDataContainer get() = dataContainer
    val vDataField get() = dataField

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super, so the base label and buttons are already wired when the subclass
        // configures its field.
        setupField()

        root.setOnClickListener { onRootClicked(it) }
    }

    abstract fun setupField()
}
