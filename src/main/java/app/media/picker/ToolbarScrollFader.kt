/*
 * Fades a toolbar's background and elevation in as a NestedScrollView scrolls down. At
 * construction it takes the toolbar's own background, makes it transparent and detaches it. Scroll
 * events store the new offset. Layout changes recompute the fade distance from the scrollable
 * range, capped at fadePreferableHeight. Both paths end in updateAlpha, which turns the offset
 * into a 0..1 ratio and uses it for both alpha and elevation.
 */
package app.media.picker

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.core2.Destroyable2
import app.logging.Loggable
import app.logging.Logger2
import app.ui.ext.setElevationIfValid

class ToolbarScrollFader private constructor(
        toolbar: Toolbar,
        scrollContainer: NestedScrollView,
        private val fadePreferableHeight: Float,
        private val maxElevation: Float
) : Loggable, Destroyable2 {

    /**
     * Both listeners are kept as fields so the same instances can be detached later; destroy
     * removes the layout one.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener(::onLayoutChange)
    private val scrollChangeListener = NestedScrollView.OnScrollChangeListener(::onScrollChange)

    @SuppressLint("NewApi")
    private var scrollContainer: NestedScrollView? = scrollContainer
    private var toolbar: Toolbar? = toolbar
    private var background: Drawable? = null

    /**
     * Scroll distance over which the fade runs from transparent to opaque; it stays at
     * fadePreferableHeight until the first layout pass.
     */
    private var fadeHeight = 0F
    private var scrollY = 0F

    /**
     * Set when fadeHeight is negative; it forces the ratio to 0.
     */
    private var hidden = false

    init {
        this.fadeHeight = fadePreferableHeight

        scrollContainer.setOnScrollChangeListener(scrollChangeListener)
        scrollContainer.addOnLayoutChangeListener(layoutChangeListener)

        toolbar.setElevationIfValid(0F)

        val background = toolbar.background
        // mutate() gives this drawable its own state, so changing its alpha does not touch other
        // drawables loaded from the same resource.
        background.mutate()
        background.alpha = 0

        // The toolbar shows no background until updateAlpha reattaches the faded drawable.
        toolbar.background = null

        this.background = background
    }

    private fun onLayoutChange(
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        if (logEnabled) Logger2.debug(loggerTag, "Scroll delta: ${scrollContainer?.let { it.computeVerticalScrollRange() - it.computeVerticalScrollExtent() }?.toFloat() ?: 0f}")
        // Range minus extent is the furthest the content can scroll. For example, range 1500 and
        // extent 1000 give 500, which a preferable height of 200 caps to 200. Content that can
        // scroll only 120 makes the toolbar fully opaque after 120 px.
        scrollContainer?.computeScroll()
        scrollY = scrollContainer?.scrollY?.toFloat() ?: 0f
        updateFade(scrollContainer?.let { it.computeVerticalScrollRange() - it.computeVerticalScrollExtent() }?.toFloat() ?: 0f)
    }

    private fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        this.scrollY = scrollY.toFloat()
        updateAlpha()
    }

    override fun destroy() {
        background = null
        toolbar = null
        scrollContainer?.removeOnLayoutChangeListener(layoutChangeListener)
        scrollContainer = null
    }

    private fun updateFade(scrollHeight: Float) {
        if (logEnabled) Logger2.debug(loggerTag, "========================")
        if (logEnabled) Logger2.debug(loggerTag, "Height -> $scrollHeight")
        fadeHeight = minOf(scrollHeight, fadePreferableHeight)
        hidden = fadeHeight < 0F
        updateAlpha()
    }

    private fun updateAlpha() {
        if (logEnabled) Logger2.debug(loggerTag, "ScrollY -> $scrollY")
        if (logEnabled) Logger2.debug(loggerTag, "Fade height -> $fadeHeight")
        val ratio = if (hidden) {
            0F
        } else {
            // Overscroll below 0 is clamped. For example, scrollY 50 with fadeHeight 200 gives
            // 0.25, so alpha is 63 and elevation is a quarter of maxElevation.
            minOf(maxOf(scrollY, 0F), fadeHeight) / fadeHeight
        }
        if (logEnabled) Logger2.debug(loggerTag, "Ratio -> $ratio")
        background?.alpha = (ratio * 0xFF).toInt()
        if (logEnabled) Logger2.debug(loggerTag, "Alpha -> ${(ratio * 0xFF).toInt()}")

        // Setting the background again on every update brings back the drawable that init
        // detached.
        toolbar?.background = background

        toolbar?.let {
            it.setElevationIfValid(maxElevation * ratio)
        }
    }

    companion object {

        fun create(toolbar: Toolbar, scrollContainer: NestedScrollView, fadePreferableHeight: Float, maxElevation: Float): ToolbarScrollFader {
            return ToolbarScrollFader(toolbar, scrollContainer, fadePreferableHeight, maxElevation)
        }
    }
}
