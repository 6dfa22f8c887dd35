/*
 * Provides a stepper for a whole-number count: plus and minus buttons, an editable field, an
 * optional start label, and an end label that is either plain text or a tappable button. Button
 * steps rewrite the field with the text watcher detached, then report the new count once, followed
 * by an increment or decrement event. Typed text reaches the listener through onTextEdited. Layout
 * attributes set the start label's visibility, both label texts, and whether the end label is
 * clickable. Detaching from the window drops the listener and the watcher.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.extensions.layoutInflater
import app.medicine.edit.CountListenerCallbacks
import me.ondoc.patient.ui.screens.medicine.editing.CountTextWatcher
import parsing.parseIntOrNull
import app.res.StyleableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import androidx.core.view.isVisible
import app.viewfinder.viewView

class SelectCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,) : FrameLayout(context, attrs), View.OnClickListener {

    private val plusButton: ImageView by viewView(ResourceIds.lsc_iv_plus)
    private val minusButton: ImageView by viewView(ResourceIds.lsc_iv_minus)
    private val countView: EditText by viewView(ResourceIds.lsc_et_count)
    private val startLabel: TextView by viewView(ResourceIds.lsc_tv_start)
    private val endLabel: TextView by viewView(ResourceIds.lsc_tv_end)
    private val endButton: Button by viewView(ResourceIds.lsc_btn_end)

    private var listener: CountListenerCallbacks? = null
    private val countTextWatcher = CountTextWatcher(this)

    private val layoutResId: Int get() = LayoutIds.layout_select_count

    /**
     * Inflation must come first, because applying attributes writes to the inflated child views.
     */
    init {
        initView()
        applyAttributes(attrs)
    }

    fun initView() {
        context.layoutInflater.inflate(layoutResId, this, true)
        plusButton.setOnClickListener(this)
        minusButton.setOnClickListener(this)
        countView.addTextChangedListener(countTextWatcher)
        endButton.setOnClickListener(this)
    }

    fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, StyleableIds.SelectCountView)

            val showStartLabel = array.getBoolean(StyleableIds.SelectCountView_show_start_label, false)
            // A value of -1 marks an absent resource, which the later greater-than-zero checks
            // skip.
            val startLabelId = array.getResourceId(StyleableIds.SelectCountView_start_label, -1)
            val endLabelId = array.getResourceId(StyleableIds.SelectCountView_end_label, -1)
            val clickableEndLabel = array.getBoolean(StyleableIds.SelectCountView_clickable_end_label, false)

            // All values are read before this point, so the array can be returned before the views
            // are updated.
            array.recycle()

            setStartLabelVisible(showStartLabel)
            if (startLabelId > 0) {
                val label = context.getString(startLabelId)
                setStartLabel(label)
            }
            setEndLabelClickable(clickableEndLabel)
            if (endLabelId > 0) {
                val label = context.getString(endLabelId)
                setEndLabel(label)
            }
        }
    }

    fun clearListener() {
        listener = null
    }

    private fun increment() {
        // Empty or unparseable text gives null, which is coerced to 1; for example, "3" becomes 4.
        updateCount { count -> coerceMinCount(count?.plus(1)) }
        listener?.onIncremented()
    }

    private fun decrement() {
        // The count never goes below 1: "1" minus one is 0, which is coerced back to 1.
        updateCount { count -> coerceMinCount(count?.minus(1)) }
        listener?.onDecremented()
    }

    /**
     * Unparseable text is reported as null.
     */
    fun onTextEdited(text: CharSequence?) {
        val inputCount = text.parseIntOrNull()
        listener?.onCountChanged(inputCount)
    }

    /**
     * Setting the text silently keeps the watcher from reporting the same change a second time.
     */
    private fun updateCount(operation: (Int?) -> Int?) {
        val updatedCount = operation(countView.text.parseIntOrNull())
        setCountSilent(updatedCount)
        listener?.onCountChanged(updatedCount)
    }

    fun formatCount(count: Int?): String {
        return count?.toString().orEmpty()
    }

    private fun coerceMinCount(updatedCount: Int?): Int {
        return if (updatedCount != null && updatedCount >= 1) updatedCount else 1
    }

    fun setEndLabel(label: String) {
        endLabel.text = label
        endButton.text = label
    }

    private fun setEndLabelClickable(clickableEndLabel: Boolean) {
        // Exactly one of the button and the plain label is visible at a time.
        endButton.isVisible = clickableEndLabel
        endLabel.isVisible = clickableEndLabel.not()
    }

    fun setStartLabelVisible(show: Boolean) {
        startLabel.isVisible = show
    }

    fun setStartLabel(label: String) {
        startLabel.text = label
    }

    /**
     * Views are told apart by id, and the end button is only shown when the clickable_end_label
     * attribute was true.
     */
    override fun onClick(view: View) {
        when(view.id) {
            ResourceIds.lsc_iv_plus -> increment()
            ResourceIds.lsc_iv_minus -> decrement()
            ResourceIds.lsc_btn_end -> listener?.onEndClicked()
            else -> Unit
        }
    }

    override fun onDetachedFromWindow() {
        clearListener()
        countView.removeTextChangedListener(countTextWatcher)
        super.onDetachedFromWindow()
    }

    /**
     * The setter keeps the watcher attached, unlike setCountSilent, so a set value reaches the
     * watcher as if it were typed; null shows as an empty field.
     */
    var count: Int?
        get() = countView.text.parseIntOrNull()

        set(value) {
            countView.setText(formatCount(value))
        }

    fun setCountSilent(count: Int?) {
        countView.removeTextChangedListener(countTextWatcher)
        countView.setText(formatCount(count))
        countView.addTextChangedListener(countTextWatcher)
    }

    fun setListener(listener: CountListenerCallbacks) {
        this.listener = listener
    }
}
