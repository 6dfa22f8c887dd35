/*
 * Binds one FamilyUserModel into a list row showing avatar, name, birthday, email and phone, and
 * passes button taps back to a RelationCallbacks. bind stores the row's relation id and callbacks,
 * which the click listeners set once in init then read, so a recycled holder reports whichever
 * relation it was last bound to. The status decides which button shows: "requested" rows get
 * accept, leading to editRelation, and all others get deactivate, leading to openRelation.
 */
package app.family

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.format.PhoneFormatter
import app.name.NameFormatter
import app.format.PhoneFormatter as PhoneNormalizer
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.holderView as bindHolderView
import app.ui.ext.setMediumFont
import app.ui.ext.setVisible
import app.ui.image.loadImage
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.data.models.getThumbUri
import java.util.Date

/**
 * The constructor is private, so holders are made through Factory.create, which inflates the row
 * with attachToRoot false and leaves attaching it to the RecyclerView.
 */
class FamilyUserViewHolder2 private constructor(root: View) : RecyclerView.ViewHolder(root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): FamilyUserViewHolder2 {
            val root = inflater.inflate(LayoutIds.item_other_family_profile, parent, false)
            return FamilyUserViewHolder2(root)
        }
    }

    private val avatarView: ImageView by bindHolderView(ResourceIds.ifp_iv_avatar)
    private val nameView: TextView by bindHolderView(ResourceIds.ifp_tv_name)
    private val birthdayView: TextView by bindHolderView(ResourceIds.ifp_tv_birthday)
    private val emailView: TextView by bindHolderView(ResourceIds.ifp_tv_email)
    private val phoneView: TextView by bindHolderView(ResourceIds.ifp_tv_phone)
    val deactivateButton: TextView by bindHolderView(ResourceIds.ifp_tv_deactivate)
    private val acceptButton: TextView by bindHolderView(ResourceIds.ifp_tv_accept)

    /**
     * Both stay unset until bind; before that, taps do nothing because callbacks is null.
     */
    private var relationId: Long = -1L
    private var callbacks: RelationCallbacks? = null

    private val rejectListener = View.OnClickListener { onRejectClick(it) }
    private val acceptListener = View.OnClickListener { onAcceptClick(it) }

    init {
        nameView.setMediumFont()
        deactivateButton.setMediumFont()
        acceptButton.setMediumFont()

        deactivateButton.setOnClickListener(rejectListener)
        acceptButton.setOnClickListener(acceptListener)
    }

    fun bind(model: FamilyUserModel, callbacks: RelationCallbacks) {
        relationId = model.relationId
        this.callbacks = callbacks

        val personalDetails = model.profile
        val avatar = personalDetails?.getThumbUri()
        // With no profile, sex falls back to 1, which gives the male placeholder.
        loadAvatar(avatar, personalDetails?.sex ?: 1)

        val fullName = NameFormatter.formatFullName(
            personalDetails?.name,
            personalDetails?.surname,
            personalDetails?.patronymic
        )
        // When formatFullName gives null or an empty string, the model id is shown instead, so id
        // 42 shows as "42".
        if (fullName.isNullOrEmpty()) {
            setName(model.id.toString())
        } else {
            setName(fullName)
        }
        // A null result from parseIsoDate, as when there is no profile, hides the birthday line.
        setBirthday(DateTimeHelper.parseIsoDate(personalDetails?.birthday)?.time)
        setEmail(personalDetails?.email)
        setPhone(personalDetails?.phone?.toString())
        acceptButton.setVisible(model.status == "requested")
        deactivateButton.setVisible(model.status != "requested")
    }

    private fun loadAvatar(avatarUri: String?, sex: Int) {
        // sex 0 picks the female placeholder, anything else the male one
        avatarView.loadImage(
            avatarUri, if (sex == 0) DrawableIds.ic_stub_avatar_woman else DrawableIds.ic_stub_avatar_man
        )
    }

    private fun setName(fullName: String?) {
        nameView.text = fullName
    }

    private fun setBirthday(birthday: Long?) {
        birthdayView.setVisible(birthday != null)
        if (birthday != null) {
            birthdayView.text = DateFormats.formatDotDate(Date(birthday))
        }
    }

    /**
     * The text is set even when the view is hidden, so a recycled row never keeps an old email.
     */
    private fun setEmail(email: String?) {
        emailView.setVisible(!email.isNullOrEmpty())
        emailView.text = email
    }

    /**
     * The phone is normalized before formatting, and the line is hidden when the phone is null or
     * empty.
     */
    private fun setPhone(phone: String?) {
        phoneView.setVisible(!phone.isNullOrEmpty())
        if (!phone.isNullOrEmpty()) {
            phoneView.text = PhoneFormatter.format(PhoneNormalizer.normalizePhone(phone)!!)
        }
    }

    private fun onAcceptClick(v: View) {
        callbacks?.editRelation(relationId)
    }

    private fun onRejectClick(v: View) {
        callbacks?.openRelation(relationId)
    }
}
