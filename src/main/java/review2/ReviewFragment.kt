/*
 * Shows a screen where the user rates a visited doctor or clinic and sends the review. Views are
 * bound by id through fragmentView delegates, and the presenter fills them in by calling the show
 * and set methods of ReviewView. A click on the button reads the three ratings, the recommendation
 * flag and the comment, and passes them to the presenter's reviewsDelegate. Once sending succeeds,
 * showReviewSent hides both target containers and resets every input.
 */
package review2

import app.logging.logError
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.toolbar.ToolbarResourceIds
import app.ui.BaseFragment
import app.ui.ext.setBoldFont
import app.ui.ext.setInvisible
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import review.ReviewView
import strings.StringRes

class ReviewFragment : BaseFragment(), ReviewView, LogoutAware, View.OnClickListener {

	override val titleResId: Int = StringRes.visit_review

	override val layoutResId: Int get() = LayoutIds.fragment_reviews

	val reviewButton by fragmentView<Button>(android.R.id.button1)

	private val ratingTitle1Label by fragmentView<TextView>(ToolbarResourceIds.lfdr_tv_title1)
	private val ratingTitle2Label by fragmentView<TextView>(ToolbarResourceIds.lfdr_tv_title2)
	private val ratingTitle3Label by fragmentView<TextView>(ToolbarResourceIds.lfdr_tv_title3)

	val firstMarkRatingBar by fragmentView<RatingBar>(ToolbarResourceIds.lfdr_rgb_rating1)
	val secondMarkRatingBar by fragmentView<RatingBar>(ToolbarResourceIds.lfdr_rgb_rating2)
	val thirdMarkRatingBar by fragmentView<RatingBar>(ToolbarResourceIds.lfdr_rgb_rating3)

	private val recommendLabel by fragmentView<TextView>(ToolbarResourceIds.lfdr_tv_title_recommended)

	private val isRecommendedButton by fragmentView<RadioButton>(ToolbarResourceIds.lfdr_rb_yes)

	private val commentEditText by fragmentView<EditText>(android.R.id.input)

	val avatarDoctorView by fragmentView<ImageView>(ResourceIds.fdr_iv_avatar)

	val connectedDoctorStatusView by fragmentView<View>(ResourceIds.fdr_view_connected_status)

	val nameDoctorView by fragmentView<TextView>(ResourceIds.fdr_tv_doctor_name)

	val specializationsDoctorView by fragmentView<TextView>(ResourceIds.fdr_tv_doctor_specialization)

	val avatarClinicView by fragmentView<ImageView>(ResourceIds.fcr_iv_avatar)

	val connectedClinicStatusView by fragmentView<View>(ResourceIds.fcr_view_connected_status)

	val nameClinicView by fragmentView<TextView>(ResourceIds.fcr_tv_clinic_name)

	val addressClinicView by fragmentView<TextView>(ResourceIds.fcr_tv_clinic_address)

	val clinicContainer by fragmentView<View>(ResourceIds.fr_container_clinic)

	private val doctorContainer by fragmentView<View>(ResourceIds.fr_container_doctor)

	override lateinit var presenter: ReviewPresenter

	override fun createPresenter() {
		presenter = ReviewPresenter(
			usecases = DependencyAccess.usecases(),
			processor = DependencyAccess.processor()
		)
	}

	private fun submitReview() {
		// RatingBar values are floats and toInt truncates them, so a rating of 3.5 is sent as 3.
		presenter.reviewsDelegate.sendReview(firstMarkRatingBar.rating.toInt(), secondMarkRatingBar.rating.toInt(),
			thirdMarkRatingBar.rating.toInt(), isRecommendedButton.isChecked, commentEditText.text.toString())
	}

	override fun showUnknownReview() {
		// With no known review to show, the fragment closes its whole host activity rather than
		// staying on an empty form.
		finishActivity()
	}

	override fun showReviewTarget(string: String) {
		// Only "doctor" and "clinic" are matched, so any other value leaves container visibility
		// and label texts as they were.
		when (string) {
			"doctor" -> {
				// Exactly one of the two target containers stays visible, and the three rating
				// titles change to the criteria for that target.
				clinicContainer.setVisible(false)
				doctorContainer.setVisible(true)

				ratingTitle1Label.setText(StringRes.review_advertence)
				ratingTitle2Label.setText(StringRes.review_questions)
				ratingTitle3Label.setText(StringRes.review_understand)

				recommendLabel.setText(StringRes.are_you_ready_to_recommend_doctor)
			}
			"clinic" -> {
				clinicContainer.setVisible(true)
				doctorContainer.setVisible(false)

				ratingTitle1Label.setText(StringRes.review_time)
				ratingTitle2Label.setText(StringRes.review_politeness)
				ratingTitle3Label.setText(StringRes.review_comfort)

				recommendLabel.setText(StringRes.are_you_ready_to_recommend_clinic)
			}
		}
	}

	override fun showClinicAvatar(avatar: String?) {
		avatarClinicView.loadImage(avatar, DrawableIds.ic_stub_doctor)
	}

	override fun showClinicName(name: String) {
		nameClinicView.text = name
	}

	override fun showClinicAddress(address: String?) {
		// A null or empty address shows a placeholder string instead of leaving the field blank.
		if (!address.isNullOrEmpty()) {
			addressClinicView.text = address
		} else {
			addressClinicView.setText(StringRes.address_no_data)
		}
	}

	override fun setClinicWorkWithUs(isConnected: Boolean) {
		// The status indicator is hidden when the target is not connected and shown when it is.
		connectedClinicStatusView.setInvisible(!isConnected)
	}

	override fun showDoctorName(name: String, surname: String, patronymic: String?) {
		// Without a patronymic the name stays on one line as "B A" for surname "B" and name "A".
		// With a patronymic "C" it becomes "B" on the first line and "A C" on the second.
		nameDoctorView.text = when (patronymic.isNullOrEmpty()) {
			true -> "$surname $name"
			else -> "$surname\n$name $patronymic"
		}
	}

	override fun showSpecializations(specializations: List<String>) {
		val separator = ", "
		// An empty list yields an empty string, and ["a", "b"] becomes "a, b".
		val specializationsString = specializations.joinToString(separator)
		specializationsDoctorView.text = specializationsString
	}

	override fun setDoctorWorkWithUs(isConnected: Boolean) {
		connectedDoctorStatusView.setInvisible(!isConnected)
	}

	override fun showDoctorAvatar(uri: String?) {
		avatarDoctorView.loadImage(uri, DrawableIds.ic_stub_doctor)
	}

	override fun onReviewSendProgress(isInProgress: Boolean, error: Throwable?) {
		// The progress indicator follows the flag on every call, while an error is only logged and
		// not shown to the user.
		progressListener.onToggled(isInProgress)
		if (error != null) {
			logError(error = error)
		}
	}

	override fun showReviewSent() {
		clinicContainer.setVisible(false)
		doctorContainer.setVisible(false)

		firstMarkRatingBar.rating = 0f
		secondMarkRatingBar.rating = 0f
		thirdMarkRatingBar.rating = 0f

		// The recommendation radio button is checked again, so the next review starts with it
		// selected.
		isRecommendedButton.isChecked = true

		commentEditText.setText("")
	}

	override fun onClick(v: View) {
		when (v.id) {
			// Only the submit button is dispatched; clicks from any other view are ignored.
			android.R.id.button1 -> submitReview()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		nameDoctorView.setBoldFont()
		specializationsDoctorView.setBoldFont()

		nameClinicView.setBoldFont()
		addressClinicView.setBoldFont()

		// The fragment itself is the click listener, so the button id must match the branch in
		// onClick.
		reviewButton.setOnClickListener(this)
	}
}
