/*
 * Draws a sandglass icon centred in its bounds, with a progress ring around it. The ring is a full
 * oval in the inactive colour with an arc in the active colour on top, and the arc's length
 * follows the last level set. onBoundsChange must run before drawing, because it sizes both the
 * ring rectangle and the icon. The arc starts at the top and grows counterclockwise.
 */
package medicine.completed

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat.getColor
import app.res.DrawableIds

class SandglassProgressDrawable(context: Context,
                                @ColorRes activeColor: Int,
                                @ColorRes inactiveColor: Int) : Drawable() {

    companion object {
        private const val MAX_DEGREES = 360
        private const val START_ANGLE = -90F
    }

    private val icon: Drawable?
    private val activeColor: Int
    private val inactiveColor: Int

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var arcBounds: RectF = RectF()
    /**
     * Zero or negative; for example, level 0.25 gives -90 degrees.
     */
    private var sweepAngle = 0F

    /**
     * Uses the system display density, not the context's; for example, 3 dp at density 2 gives 6
     * px.
     */
    fun dpToPx(dpValue: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return dpValue * scale
    }

    init {
        icon = AppCompatResources.getDrawable(context, DrawableIds.ic_medicine_sandwatch)
        this.activeColor = getColor(context, activeColor)
        this.inactiveColor = getColor(context, inactiveColor)

        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND

        // Set here, before any bounds change, so that onBoundsChange insets the ring by this
        // width.
        setStrokeWidthDp(3f)
    }

    fun setStrokeWidthDp(dpValue: Float) {
        paint.strokeWidth = dpToPx(dpValue)
    }

    fun setLevel(level: Float): Boolean {
        val oldValue = sweepAngle
        // A negative sweep makes drawArc run counterclockwise, so setProgress(25) gives level
        // 0.25, a sweep of -90 and a quarter turn from the top. A redraw is requested even when
        // the value is unchanged.
        sweepAngle = -(MAX_DEGREES * level)
        val changed = oldValue != sweepAngle
        invalidateSelf()
        return changed
    }

    // Percents run 0-100, a level is a fraction of a full turn.
    fun setProgress(percents: Int): Boolean = setLevel(percents / 100F)


    override fun draw(canvas: Canvas) {
        icon?.draw(canvas)

        canvas.save()
        // Rotating by -90 about the centre moves angle 0 from three o'clock to twelve o'clock, so
        // the arc starts at the top.
        canvas.rotate(START_ANGLE, bounds.centerX().toFloat(), bounds.centerY().toFloat())

        paint.color = inactiveColor
        canvas.drawOval(arcBounds, paint)
        paint.color = activeColor
        canvas.drawArc(arcBounds, 0F, sweepAngle, false, paint)
        canvas.restore()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        arcBounds = RectF(bounds)
        // The stroke width is cut to whole pixels, so 8.25 px insets by 8 on every side, which
        // keeps the centred stroke inside the bounds.
        val inset = paint.strokeWidth.toInt().toFloat()
        arcBounds.inset(inset, inset)

        icon?.let {
            val iconDrawOrigin = Rect(
                    0, 0,
                    it.intrinsicWidth, it.intrinsicHeight)
            // Centres the icon at its intrinsic size; for example, a 24 px icon in 48 px bounds is
            // offset by 12 on each axis.
            iconDrawOrigin.offset(
                    (bounds.width() - iconDrawOrigin.width()) / 2,
                    (bounds.height() - iconDrawOrigin.height()) / 2)
            it.bounds = iconDrawOrigin
        }
    }

    /**
     * Alpha and the colour filter apply to the ring paint only; the icon is drawn unchanged.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

}
