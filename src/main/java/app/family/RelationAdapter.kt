/*
 * Lists family members as relations, keying rows by relation id and binding each with a second
 * view holder type. Like the profile adapter, it passes itself to each holder and forwards open
 * and edit actions to the callbacks given at construction, doing nothing when those are null.
 */
package app.family

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.FamilyUserModel

class RelationAdapter(
    context: Context,
    callbacks: RelationCallbacks,
) : HeaderFooterAdapter<FamilyUserModel, Long>(context, callbacks), RelationCallbacks {

    override fun getIdSelector(): (FamilyUserModel) -> Long = { it.relationId }

    override fun openRelation(relationId: Long) {
        (getCallbacks() as RelationCallbacks?)?.openRelation(relationId)
    }

    override fun editRelation(relationId: Long) {
        (getCallbacks() as RelationCallbacks?)?.editRelation(relationId)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as FamilyUserViewHolder2).bind(item, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FamilyUserViewHolder2.create(inflater, parent)
    }
}
