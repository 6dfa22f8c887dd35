/*
 * Extensions for a View's visibility, padding, margin, elevation and layout parameters, plus
 * keyboard calls. Resource-id variants resolve dimensions through the view's context or resources
 * before applying them, and padding setters rewrite all four sides while keeping the three they
 * don't change. The top-level setVisible and setGone functions give Java callers static forms of
 * the same extensions.
 */
package app.ui.ext

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import app.extensions.getDimensionPixelOffset as getDimensionPixelOffset3
import app.extensions.getDimensionPixelSize
import app.ui.utils.hideKeyboard
import app.ui.utils.showKeyboard
import androidx.core.view.ViewCompat

/**
 * Calls hideKeyboard with this view and its context.
 */
fun View.bindToContext() {
    hideKeyboard(context, this)
}

val View.isGone: Boolean
    get() = visibility == View.GONE

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun View.setElevationIfValid(elevation: Float) {
    if (!elevation.isNaN()) {
        ViewCompat.setElevation(this, elevation)
    }
}

fun View.setElevationRes(@DimenRes elevationResId: Int) {
    val elevation = resources.getDimension(elevationResId)
    ViewCompat.setElevation(this, elevation)
}

/**
 * Writes visibility only when it differs, so repeated calls leave the view untouched.
 */
fun View.setGone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

/**
 * True hides with GONE and false shows; INVISIBLE is never set here.
 */
fun View.setGone(value: Boolean) {
    visibility = if (value) View.GONE else View.VISIBLE
}

fun View.setInvisible() {
    if (this.visibility != View.INVISIBLE) {
        this.visibility = View.INVISIBLE
    }
}

fun View.setInvisible(value: Boolean) {
    visibility = if (value) View.INVISIBLE else View.VISIBLE
}

fun View.setRightMarginRes(@DimenRes marginRes: Int) {
    // Does nothing unless the params are MarginLayoutParams; reassigning them makes the view
    // request a new layout.
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    layoutParams.rightMargin = context.getDimensionPixelOffset3(marginRes)
    this.layoutParams = layoutParams
}

fun View.setPaddingBottom(paddingBottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setBottomPaddingRes(@DimenRes paddingRes: Int) {
    val paddingBottom = context.getDimensionPixelSize(paddingRes)
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingRight(paddingRight: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setRightPaddingRes(@DimenRes paddingRes: Int) {
    val paddingRight = context.getDimensionPixelSize(paddingRes)
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingTop(paddingTop: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setTopPaddingRes(@DimenRes paddingRes: Int) {
    val paddingTop = context.getDimensionPixelSize(paddingRes)
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setVisible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * False gives GONE, not INVISIBLE.
 */
fun View.setVisible(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}

fun View.visible() = setVisible()

fun View.visible(value: Boolean) = setVisible(value)

fun View.gone() = setGone()

/** The same, called Java-style: setVisible(view, value). */
@JvmName("setVisibleOf")
fun setVisible(view: View, value: Boolean) = view.setVisible(value)

/**
 * Calls showKeyboard with this view and its context.
 */
fun View.applyDefaultStyle() {
    showKeyboard(context, this)
}

/**
 * The cast to P is unchecked, so a wrong P fails with ClassCastException inside the lambda; with
 * no params set, null is reassigned and the lambda never runs.
 */
@Suppress("UNCHECKED_CAST")
fun <P : ViewGroup.LayoutParams> View.updateLayoutParams(updateFunc: P.() -> Unit) {
    val params = layoutParams?.apply {
        updateFunc(this as P)
    }
    layoutParams = params //this forces android to apply layout params.
}

/** Java-style forms called from fragments: setVisible(view), setGone(view). */
@JvmName("setVisibleView")
fun setVisible(view: View) = view.setVisible()

@JvmName("setGoneView")
fun setGone(view: View) = view.setGone()
