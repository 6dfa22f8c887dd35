/*
 * Review screen that shows a clinic or company's name, address, metro stations, avatar and
 * connection status, and collects three star ratings, a recommend answer and a comment. The
 * presenter is lateinit, so initPresenter must assign it before onCreate passes the clinic id to
 * its clinicReviewDelegate. The show and set methods implement ClinicReviewView and only update
 * widgets. Tapping the send button reads every input widget and hands the values to
 * clinicReviewDelegate.sendReview. Progress, errors and success come back through
 * showReviewProgress and showReviewSent.
 */
package app.clinic.review

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.clinic.R
import app.clinic.ui3.ClinicReviewView
import app.extensions.finishActivity
import app.extensions.setTitleRes
import app.koin2.getKoinScope
import app.ui.BaseFragment
import app.ui.ext.setBoldFont
import app.ui.ext.setInvisible
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.user.UserIdSource
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import app.feedback.R as FeedbackR
import app.common.R.drawable as DrawableRes
import app.common.R.string as StringRes

/**
 * Отзыв о клинике/компании: оценка по 3-м критериям (время ожидания, вежливость, комфорт),
 * отметка о рекомендации и необязательный текстовый комментарий.
 */
class ClinicReviewFragment : BaseFragment(), ClinicReviewView, LogoutAware, View.OnClickListener {

    override lateinit var presenter: ClinicReviewPresenter

    /**
     * This button's id is the only one onClick reacts to.
     */
    private val sendButton by fragmentView<Button>(android.R.id.button1)

    /**
     * Title labels 1 to 3 belong to rating bars 1 to 3, which hold time, politeness and comfort in
     * that order.
     */
    val ratingTitle1Label by fragmentView<TextView>(FeedbackR.id.lfdr_tv_title1)

    val ratingTitle2Label by fragmentView<TextView>(FeedbackR.id.lfdr_tv_title2)

    val ratingTitle3Label by fragmentView<TextView>(FeedbackR.id.lfdr_tv_title3)

    val timeMarkRatingBar by fragmentView<RatingBar>(FeedbackR.id.lfdr_rgb_rating1)

    val politenessMarkRatingBar by fragmentView<RatingBar>(FeedbackR.id.lfdr_rgb_rating2)

    val comfortMarkRatingBar by fragmentView<RatingBar>(FeedbackR.id.lfdr_rgb_rating3)

    val recommendLabel by fragmentView<TextView>(FeedbackR.id.lfdr_tv_title_recommended)

    /**
     * Only this yes button is read, so the answer counts as recommended just when it is checked.
     */
    val isRecommendedButton by fragmentView<RadioButton>(FeedbackR.id.lfdr_rb_yes)

    private val commentEditText by fragmentView<EditText>(android.R.id.input)

    //clinic information
    private val avatarView by fragmentView<ImageView>(R.id.fcr_iv_avatar)
    val connectedStatusView by fragmentView<View>(R.id.fcr_view_connected_status)
    private val nameView by fragmentView<TextView>(R.id.fcr_tv_clinic_name)
    private val addressView by fragmentView<TextView>(R.id.fcr_tv_clinic_address)
    val subwayView by fragmentView<TextView>(R.id.fcr_tv_clinic_subway)

    val reviewVisibilityView by fragmentView<TextView>(FeedbackR.id.lfdr_reviewVisibilityView)

    override val layoutId: Int get() {
        return R.layout.fragment_clinic_review
    }

    /**
     * The fragment builds its presenter here instead of taking it from the Koin scope; only the
     * user id source comes from that scope.
     */
    override fun initPresenter() {
        presenter = ClinicReviewPresenter(
                getKoinScope().get(UserIdSource::class, null, null),
                DependencyAccess.settingsStore,
                DependencyAccess.sessionStore
        )
    }

    private fun setupListeners() {
        sendButton.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The clinic id falls back to -1 both when the fragment has no arguments and when the key
        // is absent, so the delegate gets -1 rather than null.
        presenter.clinicReviewDelegate.setClinicId(arguments?.getLong("extra::clinic_id", -1L) ?: -1)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nameView.setBoldFont()
        subwayView.setBoldFont()
        addressView.setBoldFont()

        // These titles must keep the order of the sendReview arguments: time, then politeness,
        // then comfort.
        ratingTitle1Label.setText(StringRes.review_time)

        ratingTitle2Label.setText(StringRes.review_politeness)

        ratingTitle3Label.setText(StringRes.review_comfort)

        setupListeners()
    }

    /**
     * Loading is switched on or off on every call, and an error message is shown only when an
     * error is passed in.
     */
    override fun showReviewProgress(isInProgress: Boolean, error: Throwable?) {
        setLoading(isInProgress)
        if (error != null) {
            showError(error = error)
        }
    }

    /**
     * On success the message is shown first, then the hosting activity is finished and the screen
     * closes.
     */
    override fun showReviewSent() {
        showMessage(StringRes.review_finished)
        finishActivity()
    }

    override fun setName(name: String) {
        nameView.text = name
    }

    override fun showAddress(address: String?) {
        // Both null and "" show the no-data text, but a blank string such as " " is shown as it
        // is.
        if (address == null || address.isEmpty()) {
            addressView.setText(StringRes.address_no_data)
        } else {
            addressView.text = address
        }
    }

    override fun showSubways(subways: List<String>?) {
        // For example, ["A", "B"] shows "A, B", since joinToString puts ", " between items. A null
        // or empty list hides the view, and the text becomes null or "".
        subwayView.setVisible(!(subways == null || subways.isEmpty()))
        subwayView.text = subways?.joinToString()
    }

    override fun showWorkWithUs(isConnected: Boolean) {
        // The connection marker is hidden for clinics that are not connected.
        connectedStatusView.setInvisible(!isConnected)
    }

    override fun showCompanyName(isCompany: Boolean) {
        // The isCompany flag picks the wording for three texts at once: who can see the review,
        // the recommend question and the screen title.
        val (visibilityRes, titleRes, recommendRes) = if (isCompany) {
            Triple(
                    StringRes.only_company_will_see_review,
                    StringRes.company_review,
                    StringRes.are_you_ready_to_recommend_company
            )
        } else {
            Triple(
                    StringRes.doctor_review_info,
                    StringRes.clinic_review,
                    StringRes.are_you_ready_to_recommend_clinic
            )
        }

        reviewVisibilityView.setText(visibilityRes)
        recommendLabel.setText(recommendRes)
        setTitleRes(titleRes)
    }

    override fun showAvatar(avatar: String?) {
        avatarView.loadImage(avatar, DrawableRes.ic_stub_clinic)
    }

    //
    // User interaction
    //

    override fun onClick(v: View) {
        // The fragment is registered only on sendButton, and clicks from any other view are
        // ignored.
        if (v.getId() == android.R.id.button1) {
            submitReview()
        }
    }

    fun submitReview() {
        // Ratings are truncated by toInt, so 4.5 stars is sent as 4 and an untouched bar as 0. The
        // comment is sent as typed, even when it is empty.
        presenter.clinicReviewDelegate.sendReview(
                timeMarkRatingBar.rating.toInt(),
                politenessMarkRatingBar.rating.toInt(),
                comfortMarkRatingBar.rating.toInt(),
                isRecommendedButton.isChecked,
                commentEditText.text.toString()
        )
    }
}
