/*
 * Builds the whole card once, at construction, as two rows of 16 ToothView children, 32 in all.
 * Each child is kept in a map under its tooth number. Later calls only restyle or rewire those
 * views and never add or remove them.
 */
package me.ondoc.patient.ui.screens.dent.card

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import me.ondoc.data.models.ToothModel
import me.ondoc.patient.ui.screens.dent.teeth.ToothView
import teeth.ui.ToothNumberCallback

/**
 * The dental card: the upper jaw (teeth 18–11, 21–28) over the lower jaw (48–41, 31–38), one
 * [ToothView] per tooth, each showing its state; a tap reports the tooth number.
 */
class DentalCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val teeth = HashMap<Long, ToothView>()
    private var listener: ToothNumberCallback? = null

    init {
        orientation = VERTICAL
        // 18 downTo 11 plus 21..28 gives 18, 17 … 11, 21 … 28, the left-to-right order of the row.
        addRow((18L downTo 11L) + (21L..28L))
        addRow((48L downTo 41L) + (31L..38L))
    }

    private fun addRow(numbers: List<Long>) {
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
        numbers.forEach { number ->
            row.addView(ToothView(context, null).also { tooth ->
                tooth.updateTooth(number, "normal")
                // The listener is read at tap time, so a callback set after construction still
                // takes effect.
                tooth.setOnClickListener { listener?.onNumber(number) }
                teeth[number] = tooth
            })
        }
        addView(row)
    }

    fun setOnToothClickListener(listener: ToothNumberCallback?) {
        this.listener = listener
    }

    fun setTeethData(teeth: List<ToothModel>) {
        // Numbers with no view on the card are skipped by the safe call. Teeth not listed keep
        // their previous state, which starts as "normal".
        teeth.forEach { this.teeth[it.number]?.updateTooth(it.number, it.state) }
    }
}
