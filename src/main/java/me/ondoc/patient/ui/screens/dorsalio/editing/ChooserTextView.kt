/*
 * A compound view that shows either a choose button or, once text is set, a container holding the
 * text and an icon. The constructor inflates the layout into the view itself and starts with the
 * container hidden and the button shown. setText then switches between those two states, and taps
 * on the clear and choose buttons are forwarded to a TextFieldCallbacks listener that is dropped
 * on detach.
 */
package me.ondoc.patient.ui.screens.dorsalio.editing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.extensions.getLayoutInflater
import app.logging.Loggable
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.isVisible
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.viewfinder.viewView
import treatmentplan.TextFieldCallbacks

class ChooserTextView : FrameLayout, View.OnClickListener, Loggable {

    private val textField by viewView<TextView>(ResourceIds.ctv_tv_text)
    private val container by viewView<View>(ResourceIds.ctv_container)
    private val icon by viewView<ImageView>(ResourceIds.ctv_iv_icon)
    private val cleanButton by viewView<ImageView>(ResourceIds.ctv_btn_clear)
    private val chooseButton by viewView<Button>(ResourceIds.ctv_btn_choose)
    private var callbacks: TextFieldCallbacks? = null

    val layoutResId: Int
        get() = LayoutIds.layout_chooser_text

    val text: String
        get() = textField.text.toString()


    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initViews()
        onInflated()
    }

    fun onInflated() {

    }

    private fun initViews() {
        context.getLayoutInflater().inflate(layoutResId, this, true)
        cleanButton.setOnClickListener(this)
        chooseButton.setOnClickListener(this)
        container.setGone()
        chooseButton.setVisible()
    }

    override fun onClick(view: View) {
        when (view.id) {
            ResourceIds.ctv_btn_clear -> {
                // The clear button reports through onPickerFieldClick and the choose button
                // through onFieldClick; with no listener set, both taps do nothing.
                callbacks?.onPickerFieldClick(this)
            }
            ResourceIds.ctv_btn_choose -> {
                callbacks?.onFieldClick(this)
            }
        }
    }
    fun setClickableEditTextViewCallbacks(callbacks: TextFieldCallbacks?) {
        this.callbacks = callbacks
    }
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A view that is detached and attached again stays silent until callbacks are set anew.
        this.callbacks = null
    }

    fun setIconRes(iconRes: Int) {
        // -1 means no icon was given and falls back to the clinic chooser drawable.
        if (iconRes != -1) {
            icon.setImageResource(iconRes)
        } else {
            icon.setImageResource(DrawableIds.ic_clinic_chooser)
        }
    }

    fun setButtonRes(textResId: Int) {
       // -1 keeps whatever label the button already has.
       if (textResId != -1) {
           chooseButton.setText(textResId)
       }
    }

    fun setText(text: CharSequence?) {
        // Null or empty text hides the container and shows the choose button, while text such as
        // "Clinic" shows the container and hides the button. The next line reads the container's
        // new visibility, so this line must run first.
        container.setVisible(text?.isNotEmpty() == true)
        chooseButton.setVisible(container.isVisible.not())
        textField.text = text
    }
}
