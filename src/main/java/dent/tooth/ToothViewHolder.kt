/*
 * Binds one tooth record into a list row. The companion create inflates the item layout, and bind
 * copies the tooth number and state into the custom tooth drawing and the number label, then fills
 * the before and after treatment labels. Views are looked up lazily through delegated properties
 * on the item view. Treatment text that is null or empty shows a "not specified" string resource
 * instead.
 */
package dent.tooth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.bindView as bindItemView
import me.ondoc.data.models.ToothModel
import me.ondoc.patient.ui.screens.dent.teeth.ToothView
import strings.StringRes

class ToothViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val toothView: ToothView by bindItemView(ResourceIds.it_tooth_view)

    private val toothNumberView: TextView by bindItemView(ResourceIds.it_tv_tooth_number)

    val beforeTreatmentView: TextView by bindItemView(ResourceIds.it_tv_before_treatment)

    val afterTreatmentView: TextView by bindItemView(ResourceIds.it_tv_after_treatment)

    fun bind(tooth: ToothModel) {
        val number = tooth.number
        toothView.updateTooth(number, tooth.state)
        toothNumberView.text = number.toString()
        val before = tooth.beforeTreatment
        // Both null and "" fall back to the placeholder. Each branch writes the label, so a
        // recycled row never keeps text from the tooth it showed before.
        if (before.isNullOrEmpty()) {
            beforeTreatmentView.setText(StringRes.not_specified)
        } else {
            beforeTreatmentView.text = before
        }

        val after = tooth.afterTreatment
        if (after.isNullOrEmpty()) {
            afterTreatmentView.setText(StringRes.not_specified)
        } else {
            afterTreatmentView.text = after
        }
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ToothViewHolder {
            // Passing false for attachToRoot lets the parent supply layout params while
            // RecyclerView attaches the view itself.
            val view = inflater.inflate(LayoutIds.item_tooth, parent, false)
            return ToothViewHolder(view)
        }
    }
}
