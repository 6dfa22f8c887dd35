/*
 * Shows a star-rating question and keeps the shown rating at one star or more while the clamping
 * listener is bound. showTitle and showRating fill the card. getSurveyQuestion turns the current
 * stars into an answer through the presenter's rating delegate. The listener is bound after the
 * view is created and bound again after each preset rating.
 */
package survey.cards

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.core.os.bundleOf
import app.bootstrap.DependencyAccess
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import me.ondoc.data.models.SurveyQuestionModel
import survey3.RatingView

class RatingQuestionFragment : QuestionCardFragment(), RatingView, LogoutAware {

    override val layoutResId = LayoutIds.fragment_question_rating
    private val ratingBar by fragmentView<RatingBar>(ResourceIds.question_rb_answer)

    private lateinit var presenter: RatingQuestionPresenter

    companion object {

        private const val EXTRA_SURVEY_QUESTION_ID = "extra::survey_question_id"

        fun newInstance(questionId: Long): RatingQuestionFragment {
            return RatingQuestionFragment().apply {
                arguments = bundleOf(
                    EXTRA_SURVEY_QUESTION_ID to questionId
                )
            }
        }

        /**
         * fromUser is unused but matches the OnRatingBarChangeListener signature, so a function
         * reference fits. A value below 1, such as 0, is raised to 1.
         */
        private fun clampRating(ratingBar: RatingBar, value: Float, fromUser: Boolean) {
            // Логика для запрета отображения пустого значения пользователю
            if (value < 1f) {
                ratingBar.rating = 1f
            }
        }
    }

    /**
     * A single shared instance, so showRating can detach and reattach the same listener.
     */
    private val ratingChangeListener = RatingBar.OnRatingBarChangeListener(::clampRating)

    override fun initPresenter() {
        presenter = RatingQuestionPresenter(
            DependencyAccess.patientUsecases(),
            DependencyAccess.subscriptionManager()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the id falls back to -1 instead of throwing.
        presenter.setSurveyQuestionId(arguments?.getLong(EXTRA_SURVEY_QUESTION_ID, -1L) ?: -1L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindRatingListener()
    }

    override fun showTitle(title: String) {
        questionNameLabel.text = title
    }

    override fun getSurveyQuestion(): SurveyQuestionModel {
        // toInt truncates, so 3.5 stars gives 3; an untouched card with no saved answer gives 0.
        return presenter.scaleRatingQuestionDelegate.applyAnswerIndex(ratingBar.rating.toInt())
    }

    override fun showRating(answeredRating: Int?) {
        // Для корректной работы RatingBar следует отключить обработчик на изменение рейтинга
        // пока идет инициализация заранее заданного значения
        ratingBar.onRatingBarChangeListener = null

        // A null answer sets 0, which the clamping listener would otherwise raise to 1 at once, so
        // an unanswered question would show one star.
        ratingBar.rating = (answeredRating ?: 0).toFloat()

        bindRatingListener()
    }

    private fun bindRatingListener() {
        ratingBar.onRatingBarChangeListener = ratingChangeListener
    }

    override fun getPresenter() = presenter
}
