/*
 * RecyclerView adapter that lists loyalty programs and uses each program's id as its stable key.
 * Each holder is bound with the adapter itself as its callback. onProgramSelected then relays the
 * choice to the callbacks given in the constructor, after casting them back to
 * LoyaltyProgramCallbacks.
 */
package loyalty

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.LoyaltyProgramModel

class LoyaltyProgramListAdapter(
        context: Context,
            callbacks: LoyaltyProgramCallbacks
) : HeaderFooterAdapter<LoyaltyProgramModel, LoyaltyProgramModel>(context, callbacks), LoyaltyProgramCallbacks {

    override fun getIdSelector(): (LoyaltyProgramModel) -> Long = { loyaltyProgram -> loyaltyProgram.id }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LoyaltyProgramViewHolder.Factory.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        // onCreateViewHolder only creates LoyaltyProgramViewHolder instances, and this cast relies
        // on that.
        with(holder as LoyaltyProgramViewHolder) {
            bind(model, this@LoyaltyProgramListAdapter)
        }
    }

    override fun onProgramSelected(model: LoyaltyProgramModel) {
        (callbacks as LoyaltyProgramCallbacks).onProgramSelected(model)
    }

}
