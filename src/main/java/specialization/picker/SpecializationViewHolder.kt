/*
 * Row holder that shows a specialization's name in the text1 view of the platform's
 * simple_list_item_1 layout, which create inflates for the adapter.
 */
package specialization.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.ondoc.data.models.SpecializationModel
import app.viewfinder.holderView

class SpecializationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val textView: TextView by holderView(android.R.id.text1)

    fun bindSpecialization(specializationModel: SpecializationModel) {
        textView.text = specializationModel.name
    }

    companion object {
        fun create(parent: ViewGroup, inflater: LayoutInflater): SpecializationViewHolder {
            // Inflating with attachToRoot set to false leaves it to the RecyclerView to attach the
            // row.
            val view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            return SpecializationViewHolder(view)
        }
    }

}
