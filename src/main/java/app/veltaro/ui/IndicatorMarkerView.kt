/*
 * Chart marker popup that shows a title and a period-dependent timestamp for the highlighted
 * entry, whose data must be a Model record. On each highlight, refreshContent fills both text
 * views through formatTitle and formatTime before the base class handles the marker. setPeriod
 * changes which date format later refreshes use.
 */
package app.veltaro.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.resources2.LayoutIds
import app.ui.ext.setMediumFont
import app.ui.ext.setRegularFont
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import me.ondoc.data.models.VeltaRoRealmObject

abstract class IndicatorMarkerView<Model : VeltaRoRealmObject>(context: Context)
    : MarkerView(context, LayoutIds.layout_monitored_indicator_marker) {

    private val titleLazy: TextView by lazy { findViewById<TextView>(android.R.id.text1) }

    private val detailsLazy: TextView by lazy { findViewById<TextView>(android.R.id.text2) }

    /**
     * Must be one of day, week, month or year, because formatTime throws for any other value.
     */
    private var period = "year"

    private val detailsView: TextView
        get() = detailsLazy

    private val titleView: TextView
        get() = titleLazy

    init {
        titleView.setMediumFont()
        detailsView.setRegularFont()
    }

    abstract fun formatTitle(model: Model): String

    open fun formatTime(model: Model, period: String): String {
        // A creationTime that fails to parse gives an empty string rather than an error.
        return when (period) {
            "day" -> DateTimeHelper.instance.parseIsoDateTime(model.creationTime)?.let { x -> DateFormats.formatTimeOnly(x) } ?: ""
            "week" -> DateTimeHelper.instance.parseIsoDateTime(model.creationTime)?.let { x -> DateFormats.formatTimeTDotDate(x) } ?: ""
            "year" -> DateTimeHelper.instance.parseIsoDateTime(model.creationTime)?.let { x -> DateFormats.formatDotDate(x) } ?: ""
            "month" -> DateTimeHelper.instance.parseIsoDateTime(model.creationTime)?.let { x -> DateFormats.formatDotDayMonth(x) } ?: ""
            else -> throw IllegalArgumentException("Unknown period: $period")
        }
    }

    /**
     * Centres the marker horizontally over the point and puts its bottom edge on it: a 200 by 80
     * view gets offset (-100, -80).
     */
    override fun getOffset(): MPPointF = MPPointF.getInstance(-width.toFloat() / 2f, -height.toFloat())

    @SuppressLint("SetTextI18n")
    final override fun refreshContent(entry: Entry, highlight: Highlight) {
        val model = entry.data as Model
        titleView.text = formatTitle(model)
        detailsView.text = formatTime(model, period)
        // The base call runs after the texts are set so that its measurement sees the new content.
        super.refreshContent(entry, highlight)
    }

    fun setPeriod(period: String) {
        this.period = period
        invalidate()
    }
}
