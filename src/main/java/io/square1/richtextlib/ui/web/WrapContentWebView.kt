package io.square1.richtextlib.ui.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * [WebView] that grows to the height of its content instead of scrolling inside itself.
 */
class WrapContentWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    init {
        isVerticalScrollBarEnabled = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
