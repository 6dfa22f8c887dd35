/*
 * Renders one family profile row and turns its button taps into callback calls. The click
 * listeners are attached once in init and read profileId, relationId and callbacks at tap time,
 * and bind overwrites these on each reuse, so a tap reports the latest bound row. bind first sets
 * the account buttons, avatar and name, then calls setFrozen, which switches most detail views by
 * the frozen flag. Only for a non-frozen profile does it then fill birthday, email, phone and
 * share count, and these setters may hide views again when data is missing.
 */
package app.family

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.PhoneFormatter
import app.format.PhoneFormatter.normalizePhone
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.name.NameFormatter
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringRes
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.getColor
import app.ui.ext.getString2
import app.ui.ext.setMediumFont
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.holderView
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.data.models.getThumbUri
import java.util.Date

class FamilyUserViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val avatarView by holderView<ImageView>(ResourceIds.ifp_iv_avatar)
    val draftTint by holderView<View>(ResourceIds.ifp_v_draft_tint)
    private val nameView by holderView<TextView>(ResourceIds.ifp_tv_name)
    private val birthdayView by holderView<TextView>(ResourceIds.ifp_tv_birthday)
    val emailView by holderView<TextView>(ResourceIds.ifp_tv_email)
    val phoneView by holderView<TextView>(ResourceIds.ifp_tv_phone)
    val sharedCountView by holderView<TextView>(ResourceIds.ifp_tv_shared_count)
    val additionalAccountView by holderView<TextView>(ResourceIds.ifp_tv_additional)
    val frozenAccountView by holderView<TextView>(ResourceIds.ifp_tv_frozen)
    val deleteButton by holderView<ImageView>(ResourceIds.ifp_ib_delete)
    val unfreezeButton by holderView<TextView>(ResourceIds.ifp_tv_unfreeze)
    val createAccountButton by holderView<TextView>(ResourceIds.ifp_tv_create_account)
    val rejectCreateAccountButton by holderView<TextView>(ResourceIds.ifp_tv_reject_create_account)

    /**
     * Holds -1 until bind runs; callbacks is still null then, so an early tap sends nothing.
     */
    var profileId = -1L
    var relationId = -1L
    var callbacks: FamilyProfileCallbacks? = null

    /**
     * Created once per holder and reused across binds; each listener reads the mutable fields when
     * tapped instead of capturing ids.
     */
    private val deleteClickListener = View.OnClickListener {
        callbacks?.deleteProfile(profileId)
    }

    private val unfreezeClickListener = View.OnClickListener {
        callbacks?.unfreezeProfile(profileId)
    }

    private val sharedCountClickListener = View.OnClickListener {
        callbacks?.showSharedProfiles(profileId)
    }

    private val createAccountClickListener = View.OnClickListener {
        callbacks?.createAccount(profileId)
    }

    /**
     * This is the only action keyed by relation id rather than profile id.
     */
    private val rejectClickListener = View.OnClickListener {
        callbacks?.rejectCreateAccount(relationId)
    }

    /**
     * Runs once per holder, so fonts and listeners are not set up again on every bind.
     */
    init {
        nameView.setMediumFont()
        sharedCountView.setMediumFont()
        unfreezeButton.setMediumFont()
        createAccountButton.setMediumFont()
        rejectCreateAccountButton.setMediumFont()
        deleteButton.setOnClickListener(deleteClickListener)
        sharedCountView.setOnClickListener(sharedCountClickListener)
        unfreezeButton.setOnClickListener(unfreezeClickListener)
        createAccountButton.setOnClickListener(createAccountClickListener)
        rejectCreateAccountButton.setOnClickListener(rejectClickListener)
    }

    /**
     * Null hides the view and leaves its old text; a value is read as epoch milliseconds, matching
     * the Date time that bind passes.
     */
    private fun setBirthday(birthday: Long?) {
        birthdayView.setVisible(birthday != null)
        if (birthday != null) {
            birthdayView.text = DateFormats.formatDotDate(Date(birthday))
        }
    }

    private fun setFullName(name: String?, surname: String?, patronymic: String?) {
        nameView.text = NameFormatter.getFullName(name, surname, patronymic)
    }

    private fun setPhone(phone: String?) {
        // Null and empty both hide the view, and only a non-empty number is normalized and
        // formatted.
        val hasPhone = !phone.isNullOrEmpty()
        phoneView.setVisible(hasPhone)
        if (hasPhone) {
            phoneView.text = PhoneFormatter.format(normalizePhone(phone!!)!!)
        }
    }

    /**
     * Sex 0 picks the woman stub as fallback, and any other value picks the man stub.
     */
    private fun setAvatar(avatarUri: String?, sex: Int) {
        avatarView.loadImage(
            avatarUri,
            fallbackImageResId = if (sex == 0) DrawableIds.ic_stub_avatar_woman else DrawableIds.ic_stub_avatar_man
        )
    }

    /**
     * Sets every view it touches on both branches, so a reused holder keeps no frozen state from
     * its previous row.
     */
    fun setFrozen(isFrozen: Boolean) {
        draftTint.setVisible(isFrozen)
        nameView.setTextColor(
            if (isFrozen) {
                getColor(ColorIds.text_secondary)
            } else {
                getColor(ColorIds.text_primary)
            }
        )
        deleteButton.isEnabled = !isFrozen
        frozenAccountView.setVisible(isFrozen)
        unfreezeButton.setVisible(isFrozen)
        sharedCountView.setVisible(!isFrozen)
        additionalAccountView.setVisible(!isFrozen)
        birthdayView.setVisible(!isFrozen)
        phoneView.setVisible(!isFrozen)
        emailView.setVisible(!isFrozen)
    }

    fun setRelationsCount(relationsCount: Int) {
        // For example, 0 gives the only-for-you text, 1 the single form, and 3 the plural string
        // formatted with 3.
        val text = when (relationsCount) {
            0 -> getString2(StringRes.only_for_you)
            1 -> getString2(StringRes.for_one)
            else -> getString2(StringRes.for_many, relationsCount)
        }
        sharedCountView.text = text
    }

    fun bind(model: FamilyUserModel, callbacks: FamilyProfileCallbacks) {
        // Ids and callbacks are stored first, so the listeners see the new row.
        profileId = model.id
        relationId = model.relationId
        this.callbacks = callbacks
        // Create and reject are split by the move request flag and both hidden for frozen or owner
        // rows; a non-owner, unfrozen profile with a pending request shows only reject.
        createAccountButton.setVisible(!model.frozen && !model.isOwner && !model.hasAccountProfileMoveRequest)
        rejectCreateAccountButton.setVisible(
            !model.frozen && !model.isOwner && model.hasAccountProfileMoveRequest
        )
        val thumbUri = model.profile?.getThumbUri()
        // A missing profile defaults sex to 1, which gives the man avatar stub.
        val sex = model.profile?.sex ?: 1
        setAvatar(thumbUri, sex)
        setFullName(model.profile?.name, model.profile?.surname, model.profile?.patronymic)
        setFrozen(model.frozen)
        if (!model.frozen) {
            // Replaces the enable set by setFrozen: owners and profiles with a pending move
            // request cannot be deleted.
            deleteButton.isEnabled = !model.isOwner && !model.hasAccountProfileMoveRequest
            // A null parse result hides the birthday view.
            setBirthday(DateTimeHelper.parseIsoDate(model.profile?.birthday)?.time)
            setEmail(model.profile?.email)
            setPhone(model.profile?.phone?.toString())
            // A null count is shown as 0, which gives the only-for-you text.
            setRelationsCount(model.otherProfileRelationsCount ?: 0)
            additionalAccountView.setVisible(!model.isOwner)
        }
    }

    /**
     * The text is assigned even when hidden, so a null clears the previous row's email.
     */
    private fun setEmail(email: String?) {
        emailView.setVisible(!email.isNullOrEmpty())
        emailView.text = email
    }

    companion object {

        /**
         * The only way to build a holder, since the constructor is private; attachToRoot false
         * leaves it to the RecyclerView to add the view.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): FamilyUserViewHolder {
            return FamilyUserViewHolder(inflater.inflate(LayoutIds.item_my_family_profile, parent, false))
        }
    }
}
