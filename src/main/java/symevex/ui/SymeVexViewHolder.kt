/*
 * Row view for one SymeVexUserModel. create inflates the row layout, and init styles the texts and
 * attaches two click listeners once. bind later sets relationId and callbacks, which those
 * listeners read at click time, so a recycled holder needs no new listeners. A "confirmed"
 * relation shows the account avatar and full name; any other status shows the man stub avatar and
 * invite-sent text.
 */
package symevex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.StringRes
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.getString2
import app.ui.ext.setMediumFont
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.holderView
import me.ondoc.data.models.SymeVexUserModel
import me.ondoc.patient.data.models.getThumbUri

class SymeVexViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): SymeVexViewHolder {
            val view = inflater.inflate(LayoutIds.item_allowed_by_me_user, parent, false)
            return SymeVexViewHolder(view)
        }
    }

    private val avatarView by holderView<ImageView>(ResourceIds.iabm_iv_avatar)
    private val nameView by holderView<TextView>(ResourceIds.iabm_tv_name)
    private val emailView by holderView<TextView>(ResourceIds.iabm_tv_email)
    private val deactivateButton by holderView<TextView>(ResourceIds.iabm_tv_deactivate)
    val settingButton by holderView<TextView>(ResourceIds.iabm_tv_edit_settings)

    /**
     * Stays -1 until the first bind, and both listeners pass this value.
     */
    private var relationId: Long = -1

    private var callbacks: SymeVexCallbacks? = null

    private val deactivateListener = View.OnClickListener {
        callbacks?.onDeactivate(relationId)
    }

    private val settingListener = View.OnClickListener {
        // onOpenSettings receives the relation id as its profileId argument.
        callbacks?.onOpenSettings(relationId)
    }

    init {
        nameView.setMediumFont()
        deactivateButton.setMediumFont()
        settingButton.setMediumFont()
        deactivateButton.setOnClickListener(deactivateListener)
        settingButton.setOnClickListener(settingListener)
    }

    /**
     * With name "A", surname null and patronymic "B", the text becomes "\nA B". When name is null
     * or empty, the text is left unchanged, which is why bind clears it first.
     */
    private fun setFullName(name: String?, surname: String?, patronymic: String?) {
        if (!name.isNullOrEmpty()) {
            val builder = StringBuilder()
            builder.append(surname.orEmpty())
                    .append("\n")
                    .append(name)
            if (!patronymic.isNullOrEmpty()) {
                builder.append(" ")
                builder.append(patronymic)
            }
            nameView.text = builder.toString()
        }
    }

    private fun setEmail(email: String?) {
        // The view is hidden when the value is null or empty, but its text is still set.
        emailView.setVisible(!email.isNullOrEmpty())
        emailView.text = email
    }

    private fun loadAvatar(avatarUri: String?, sex: Int) {
        // Sex 0 picks the woman stub as fallback, and any other value picks the man stub.
        avatarView.loadImage(uri = avatarUri, fallbackImageResId = if (sex == 0) {
            DrawableIds.ic_stub_avatar_woman
        } else {
            DrawableIds.ic_stub_avatar_man
        })
    }

    fun bind(model: SymeVexUserModel, callbacks: SymeVexCallbacks) {
        this.relationId = model.id
        this.callbacks = callbacks

        var email: String? = null

        // Only the exact string "confirmed" takes this branch; any other status, including null,
        // shows the invite text.
        if (model.status == "confirmed") {
            // A missing account yields sex 1, so the man stub is used.
            loadAvatar(model.account?.getThumbUri(), model.account?.sex ?: 1)
            // Cleared so that a recycled holder does not keep the previous row's name when
            // setFullName skips an empty name.
            nameView.text = null
            setFullName(model.account?.name, model.account?.surname, model.account?.patronymic)
        } else {
            avatarView.setImageResource(DrawableIds.ic_stub_avatar_man)
            showInviteSent()
        }

        // The e-mail, when present, is shown instead of the phone number
        email = model.account?.phone?.let { "+$it" } ?: email
        // Phone "123" with no email gives "+123"; with neither present, null is passed and the
        // view is hidden.
        email = model.account?.email ?: email
        setEmail(email)
    }

    fun showInviteSent() {
        nameView.text = getString2(StringRes.invite_send_on)
    }

}
