/*
 * Shows a five-digit code as five single-character boxes, while every keystroke actually goes into
 * a separate proxy field that holds the real text. A text watcher on the proxy cuts the text to
 * five characters, copies one character into each box and marks filled boxes as selected. Tapping
 * any box moves focus back to the proxy. Listener callbacks fire only after wake() has been
 * called.
 */
package me.ondoc.patient.libs.phone.email.confirmation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.common.addBlockTextWatcher
import app.confirmation.R
import app.ui.ext.applyDefaultStyle
import app.ui.utils.hideKeyboard

class SmsCodeView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {

    private val etFirst: EditText by lazy { findViewById<EditText>(R.id.etFirst) }

    private val etSecond: EditText by lazy { findViewById<EditText>(R.id.etSecond) }

    private val etThird: EditText by lazy { findViewById<EditText>(R.id.etThird) }

    private val etFourth: EditText by lazy { findViewById<EditText>(R.id.etFourth) }

    private val etFifth: EditText by lazy { findViewById<EditText>(R.id.etFifth) }

    private val etPinProxy: EditText by lazy { findViewById<EditText>(R.id.etPinProxy) }

    /**
     * The order sets the positions: box i shows character i of the code.
     */
    private val viewList: List<EditText> by lazy { arrayListOf(etFirst, etSecond, etThird, etFourth, etFifth) }

    /**
     * Until this is true, text changes update the boxes but never reach the listener.
     */
    var awake: Boolean = false

    private var errorState: Boolean = false
    var listener: Listener? = null

    val code: String
        get() = etPinProxy.text.toString()

    var pinCode: String
        get() = code
        set(value) {
            // Compares trimmed text, so setting " 1234" over "1234" is ignored and the watcher
            // does not run again.
            if (value.trim() == code.trim()) return
            etPinProxy.setText(value)
        }

    init {
        // Must come before the setup calls, because they resolve the lazy fields, which look the
        // boxes up in the inflated layout.
        View.inflate(context, R.layout.partial_code_view, this)
        setupClickListeners()
        setupTextWatcher()
        setupFocusListener()
    }

    fun showKeyboard() {
        hideKeyboard(context, etPinProxy)
    }

    fun setupClickListeners() {
        viewList.forEach { it.setOnClickListener(::onBoxClicked) }
    }

    fun setupFocusListener() {
        etPinProxy.setOnFocusChangeListener(::onPinFocusChanged)
    }

    fun setupTextWatcher() {
        etPinProxy.addBlockTextWatcher {
            val text = it.toString()
            // Typing a sixth digit into "12345" gives "123456" here; the boxes show "12345",
            // onCompleted fires, and onCodeChanged still gets the untruncated "123456".
            val newCode = truncateCode(text)
            setCode(newCode)

            if (newCode.length >= 5) {
                if (awake) listener?.onCompleted()
            } else {
                onPositionChanged(newCode.length)
            }

            if (awake) listener?.onCodeChanged(text)
        }
    }

    fun clearPin() = etPinProxy.setText("")

    fun clickFirst() {
        etFirst.performClick()
    }

    private fun setCode(code: String) {
        // For "12", boxes 0 and 1 get "1" and "2" and are selected, and boxes 2 to 4 are cleared
        // and unselected.
        repeat(5) { index ->
            if (index < code.length) {
                viewList[index].setText(code[index].toString())
                viewList[index].isSelected = true
            } else {
                viewList[index].setText("")
                viewList[index].isSelected = false
            }
        }
    }

    fun setErrorState(value: Boolean) {
        viewList.forEach {
            // Switches every box between the error drawable and the normal selector.
            it.setBackgroundResource(if (value) R.drawable.tab_indicator_error else R.drawable.tab_indicator_selector)
            errorState = value
        }
    }

    fun truncateCode(code: String): String {
        // "12345678" becomes "12345"; five characters or fewer pass unchanged.
        return if (code.length > 5) code.substring(0, 5) else code
    }

    fun onPositionChanged(position: Int) {

    }

    private fun onBoxClicked(view: View) {
        // Whichever box was tapped, typing goes into the proxy field.
        etPinProxy.requestFocus()
        etPinProxy.applyDefaultStyle()
        // A full code is cleared so that a new one can be typed
        if (code.length == 5) {
            etPinProxy.setText("")
        }
    }

    private fun onPinFocusChanged(view: View, focused: Boolean) {
        code.length.also {
            // Runs on both gaining and losing focus and puts the cursor after the last character.
            etPinProxy.setSelection(it)
            onPositionChanged(it)
        }
    }

    companion object

    fun wake() {
        // awake is a public var, so this can also be undone by setting it directly.
        awake = true
    }

    interface Listener{
        fun onCompleted()
        fun onCodeChanged(code: String)
    }
}
