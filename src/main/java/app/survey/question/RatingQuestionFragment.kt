/*
 * Shows a rating bar for a survey question, fills it from a saved integer answer, and turns the
 * star count into a five-star scale answer. The listener that snaps ratings below one star back to
 * one is attached on view creation and after each bind.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.fragmentView
import me.ondoc.data.models.IntegerAnswer
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer

class RatingQuestionFragment : BaseQuestionFragment() {

    companion object

    // Keeps the rating at one star at least
    private val ratingChangeListener = RatingBar.OnRatingBarChangeListener { bar, rating, _ ->
        if (rating < 1F) {
            bar.rating = 1F
        }
    }

    val ratingBar by fragmentView<RatingBar>(ResourceIds.question_rb_answer)

    override val layoutId get() = LayoutIds.fragment_question_rating

    override fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        super.bindQuestion(questionAnswer)

        // Detached first so that writing a stored zero, meaning no answer, is not lifted to one
        // star.
        ratingBar.onRatingBarChangeListener = null
        ratingBar.rating = questionAnswer.answer?.intValue?.toFloat() ?: 0F
        attachRatingListener()
    }

    override fun createAnswer(): MedicalSurveyAnswer? {
        // Zero stars means unanswered and yields null.
        return if (ratingBar.rating > 0F) {
            MedicalSurveyAnswer().also { answer ->
                answer.scaleStar5 = IntegerAnswer(ratingBar.rating.toInt())
            }
        } else {
            null
        }
    }

    fun attachRatingListener() {
        ratingBar.onRatingBarChangeListener = ratingChangeListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachRatingListener()
    }
}
