/*
 * Lists family profiles, keying rows by profile id, and acts as the callbacks object for its own
 * rows. Each view holder is bound with the adapter itself, which forwards every action to the
 * callbacks passed at construction. Forwarding casts the stored callbacks back to
 * FamilyProfileCallbacks, and a null stored value turns each action into a no-op.
 */
package app.family

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.FamilyUserModel

class FamilyUserAdapter(
    context: Context,
    callbacks: FamilyProfileCallbacks,
) : HeaderFooterAdapter<FamilyUserModel, Long>(context, callbacks), FamilyProfileCallbacks {

    /**
     * Rows are keyed by profile id, while RelationAdapter keys the same model by relation id.
     */
    override fun getIdSelector(): (FamilyUserModel) -> Long = { it.id }

    override fun showSharedProfiles(profileId: Long) {
        (getCallbacks() as FamilyProfileCallbacks?)?.showSharedProfiles(profileId)
    }

    override fun unfreezeProfile(profileId: Long) {
        (getCallbacks() as FamilyProfileCallbacks?)?.unfreezeProfile(profileId)
    }

    override fun rejectCreateAccount(relationId: Long) {
        (getCallbacks() as FamilyProfileCallbacks?)?.rejectCreateAccount(relationId)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only FamilyUserViewHolder instances.
        val item = getItem(position)
        (holder as FamilyUserViewHolder).bind(item, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FamilyUserViewHolder.create(inflater, parent)
    }

    override fun deleteProfile(profileId: Long) {
        (getCallbacks() as FamilyProfileCallbacks?)?.deleteProfile(profileId)
    }

    override fun createAccount(profileId: Long) {
        (getCallbacks() as FamilyProfileCallbacks?)?.createAccount(profileId)
    }
}
