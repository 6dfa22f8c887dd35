package stdlib.kotlin.android.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import app.ui.buttons.CheckableButtonListener

/**
 * Button that toggles its checked state on click and reports it to a [CheckableButtonListener].
 */
class CheckableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs), Checkable {

    private var checked = false
    private var listener: CheckableButtonListener? = null

    init {
        setOnClickListener { toggle() }
    }

    fun setOnCheckedChangeListener(listener: CheckableButtonListener?) {
        this.listener = listener
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        isSelected = checked
        refreshDrawableState()
        listener?.onButtonChecked(this, checked)
    }

    /** Sets the state and then reports it to [listener], which becomes the button's listener. */
    fun setChecked(checked: Boolean, listener: CheckableButtonListener?) {
        setCheckedSilently(checked, listener)
    }

    /** Sets the state without reporting it, then keeps [listener] as the button's listener. */
    fun setCheckedSilently(checked: Boolean, listener: CheckableButtonListener?) {
        this.listener = null
        setChecked(checked)
        this.listener = listener
    }

    /** The form screens use to show a state they were given: no report, then [listener] kept. */
    fun updateChecked(checked: Boolean, listener: CheckableButtonListener?) = setCheckedSilently(checked, listener)

    override fun toggle() {
        setChecked(!checked)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(states, intArrayOf(android.R.attr.state_checked))
        return states
    }
}
