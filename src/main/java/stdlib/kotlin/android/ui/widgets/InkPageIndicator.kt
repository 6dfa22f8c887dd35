/*
 * Draws one dot per ViewPager page, with the current page's dot in the selected paint.
 * setViewPager reads the page count and current item, then registers the view as a page change
 * listener. After that, onPageSelected moves the highlight and redraws.
 */
package stdlib.kotlin.android.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import me.ondoc.patient.R

/**
 * A row of dots under a ViewPager, one per page, the current page's dot in its own colour.
 */
class InkPageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs), ViewPager.OnPageChangeListener {

    private val dotDiameter: Float
    private val dotGap: Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pageCount = 0
    private var currentPage = 0

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.InkPageIndicator)
        // Without the attributes, the dot is 8dp wide and the gap 12dp, converted to pixels by
        // screen density. At density 2 that gives 16px and 24px.
        dotDiameter = a.getDimension(R.styleable.InkPageIndicator_dotDiameter, 8 * density)
        dotGap = a.getDimension(R.styleable.InkPageIndicator_dotGap, 12 * density)
        paint.color = a.getColor(R.styleable.InkPageIndicator_pageIndicatorColor, Color.LTGRAY)
        selectedPaint.color = a.getColor(R.styleable.InkPageIndicator_currentPageIndicatorColor, Color.DKGRAY)
        a.recycle()
    }

    fun setViewPager(viewPager: ViewPager) {
        pageCount = viewPager.adapter?.count ?: 0
        currentPage = viewPager.currentItem
        viewPager.addOnPageChangeListener(this)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is n dots plus n-1 gaps plus padding. With 3 pages, 16px dots and 24px gaps, that
        // is 48 + 48 = 96px. With no pages, the gap count is clamped to 0 instead of -1.
        val width = (pageCount * dotDiameter + (pageCount - 1).coerceAtLeast(0) * dotGap).toInt() + paddingLeft + paddingRight
        val height = dotDiameter.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val total = pageCount * dotDiameter + (pageCount - 1).coerceAtLeast(0) * dotGap
        val radius = dotDiameter / 2
        // The row is centred in the view. x starts at the row's left edge plus one radius, which
        // is the centre of the first dot, and then steps by one dot and one gap per page.
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (page in 0 until pageCount) {
            canvas.drawCircle(x, y, radius, if (page == currentPage) selectedPaint else paint)
            x += dotDiameter + dotGap
        }
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
