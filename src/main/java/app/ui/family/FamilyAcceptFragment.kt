/*
 * Displays an avatar, a name and an optional birthday with accept and decline buttons, and
 * finishes the host activity once either request ends without error. In onCreate the relation id
 * from the arguments goes to FamilyAcceptPresenter, and button clicks go to its accept or reject
 * delegate. The callbacks below render the data and progress reported back, and the agreement
 * switch keeps accept disabled until it is checked.
 */
package app.ui.family

import app.logging.logError
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.bootstrap.DependencyAccess
import app.datetime.DateFormats
import app.extensions.finishActivity
import app.logging.Logger2
import app.mvp.CaptchaView
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.strings.StringRes
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import profiles.AcceptSharedProfileView
import profiles.FamilyUserView
import profiles.RejectSharedProfileView
import java.util.Date
import app.intent.progressView

class FamilyAcceptFragment : BaseFragment(),
        CaptchaView,
        AcceptSharedProfileView,
        RejectSharedProfileView,
        FamilyUserView,
        LogoutAware,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    override val layoutId: Int = LayoutIds.fragment_family_accept

    override val titleRes: Int = StringRes.family_access

    private val acceptButton: Button by fragmentView(ResourceIds.ffa_btn_accept)
    private val declineButton: Button by fragmentView(ResourceIds.ffa_btn_decline)
    private val avatarView: ImageView by fragmentView(ResourceIds.ffa_iv_avatar)
    private val nameView: TextView by fragmentView(ResourceIds.ffa_tv_name)
    private val birthdayView: TextView by fragmentView(ResourceIds.ffa_tv_birthday)
    private val agreementSwitchVew: SwitchCompat by fragmentView(ResourceIds.ffa_sc_agreement)

    /**
     * Assigned in initPresenter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: FamilyAcceptPresenter

    override fun initPresenter() {
        presenter = FamilyAcceptPresenter(DependencyAccess.usecases(), DependencyAccess.processor())
    }

    override fun setAvatarAndSex(avatarUri: String?, sex: Int) {
        // Sex 0 selects the woman stub drawable and any other value selects the man stub; the stub
        // goes to loadImage together with avatarUri.
        avatarView.loadImage(avatarUri, if (sex == 0) DrawableIds.ic_stub_avatar_woman else DrawableIds.ic_stub_avatar_man)
    }

    override fun setName(fullName: String) {
        nameView.text = fullName
    }

    override fun setBirthday(birthday: Long?) {
        // A null birthday hides the view and keeps whatever text it had; a value is read as epoch
        // milliseconds through Date(it).
        birthdayView.setVisible(birthday != null)
        birthday?.let {
            birthdayView.text = DateFormats.formatDotDate(Date(it))
        }
    }

    override fun onAcceptSharedProfileProgress(isInProgress: Boolean, error: Throwable?) {
        // An error is only logged and the screen stays open; the activity is finished only when
        // progress ends with no error.
        progressView.setInProgress(isInProgress)
        if (error != null) {
            logError(throwable = error)
        } else if (!isInProgress) {
            finishActivity()
        }
    }

    override fun onRejectSharedProfileProgress(isInProgress: Boolean, error: Throwable?) {
        // Same rules as the accept callback, applied to the reject request.
        progressView.setInProgress(isInProgress)
        if (error != null) {
            logError(throwable = error)
        } else if (!isInProgress) {
            finishActivity()
        }
    }

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        // Unchecking the switch disables accept again, so the agreement must be on at the moment
        // of the click.
        acceptButton.isEnabled = isChecked
    }

    override fun onClick(v: View) {
        // Ids other than the two buttons are ignored.
        when (v.id) {
            ResourceIds.ffa_btn_accept -> presenter.acceptSharedProfileDelegate.acceptSharedProfile()
            ResourceIds.ffa_btn_decline -> presenter.rejectSharedProfileDelegate.rejectSharedProfile()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments and a missing key both give -1, which is still passed to the
        // presenter.
        val relationId = arguments?.getLong("extra::relation_id", -1L) ?: -1L

        if (logEnabled) {
            Logger2.d(loggerTag, "Showing accept shared profile for $relationId")
        }

        presenter.setRelationId(relationId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        acceptButton.setOnClickListener(this)
        declineButton.setOnClickListener(this)

        // Accepting is only allowed once the agreement switch is on
        agreementSwitchVew.setOnCheckedChangeListener(this)
        // The listener only reacts to later changes, so the current state is copied once here; an
        // unchecked switch starts with accept disabled.
        acceptButton.isEnabled = agreementSwitchVew.isChecked
    }
}
