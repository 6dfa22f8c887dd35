/*
 * Hosts a survey as a vertical pager that shows one question at a time, with placeholder pages
 * around it. The presenter's surveyDelegate pushes each question, error or end message through the
 * SurveyView methods, and showing a question or the end rebuilds the pager with a new
 * QuestionPagerAdapter. When the user moves to a neighbouring page, onPageSelected works out the
 * direction from currentPosition, reads an answer through resolveAnswer and starts a delegate
 * request, whose result returns as another showQuestion or showSurveyEnd. suppressPageEvents is
 * held true around every change the fragment makes itself, so those changes start no request.
 */
package survey

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.logging.logError
import app.mvp.CaptchaView
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.toolbar.ToolbarResourceIds
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import app.resources.ViewIds
import seldeza.ApiException2
import me.ondoc.data.models.MedicalSurveyQuestion
import me.ondoc.data.models.MedicalSurveyQuestionAnswer
import stdlib.kotlin.android.ui.widgets.VerticalViewPager2
import app.survey.ui.PagerDirection

class SurveyFragment: BaseFragment(), CaptchaView, SurveyView, SurveyNavigator{

    val viewPager by fragmentView<VerticalViewPager2>(ResourceIds.fs_vp_questions)

    /**
     * lateinit: reading it before createPresenter has run throws, and onViewCreated reads it.
     */
    override lateinit var presenter: SurveyHostPresenter

    override val layoutResId get() = LayoutIds.fragment_medical_survey

    fun emptyViewId() = ViewIds.empty

    override fun createPresenter() {
        this.presenter = SurveyHostPresenter()
    }

    override fun showQuestion(questionAnswer: MedicalSurveyQuestionAnswer, position: QuestionPosition) {
        // A new adapter for each question replaces the whole page list.
        pagerAdapter = QuestionPagerAdapter(childFragmentManager)

        // Setting the adapter and current item below may fire page selection; the flag keeps that
        // from counting as navigation.
        suppressPageEvents = true

        pagerAdapter!!.setQuestions(questionAnswer, position)
        // Keeps one page on each side built, so the placeholder neighbours exist for swiping.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = pagerAdapter
        // In the FIRST layout the question is page 0; in MIDDLE it sits at 1 between placeholders.
        viewPager.currentItem = if(position == QuestionPosition.FIRST) 0 else 1
        // Starting point for working out the next swipe's direction.
        currentPosition = viewPager.currentItem
        // Binds the question only after the pager has its adapter and current page.
        pagerAdapter?.applyAnswer(currentPosition, questionAnswer)

        suppressPageEvents = false
    }

    /**
     * An inactive session ends the screen by finishing the host activity.
     */
    override fun showSessionInactive(error: ApiException2) {
        logError(error = error)
        this.hostActivity?.finish()
    }

    override fun showError(error: ApiException2) {
        logError(error = error)

        // A failed load has no question page to return to, so the error is shown instead.
        val adapter = pagerAdapter ?: return showErrorMessage(error)
        // Puts the pager back on the question page, for example after the user moved to a
        // placeholder and the request then failed, with events suppressed so no new request
        // starts.
        suppressPageEvents = true
        viewPager.currentItem = adapter.findQuestionIndex()
        currentPosition = viewPager.currentItem
        suppressPageEvents = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button, shown with a cancel icon, closes the survey.
        return if(item.itemId == android.R.id.home){
            hostActivity?.finish()
            true
        }else super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: Toolbar = view.findViewById(ToolbarResourceIds.toolbar)
        hostActivity?.setSupportActionBar(toolbar)
        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        hostActivity?.supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_cancel)
        setHasOptionsMenu(true)
        // Starts loading at once. The id is -1 only when there are no arguments, because
        // Bundle.getLong returns 0 when just the key is missing.
        presenter.surveyDelegate.setSessionId(
                arguments?.getLong("extra::survey_session_id") ?: -1
        )

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Page changes made by the fragment itself are not user navigation
                if (suppressPageEvents) {
                    return
                }
                // currentPosition still holds the page from before the move at this point.
                val direction = PagerDirection.getDirection(currentPosition, position)
                // Null when the page read has no question fragment.
                val answer = pagerAdapter?.resolveAnswer(position, direction)
                when (direction) {
                    PagerDirection.FORWARD -> {
                        presenter.surveyDelegate.requestPreviousQuestion(answer)
                    }
                    PagerDirection.BACK -> {
                        presenter.surveyDelegate.submitAnswer(answer)
                    }
                    else -> {
                    }
                }
                // Updated after the request is made, so getDirection compared against the old
                // page.
                currentPosition = position
            }
        })
    }

    /**
     * Page last settled on, set by showQuestion, showError or a swipe.
     */
    private var currentPosition: Int = 0
    /**
     * Starts true, so page events before the first question is shown are ignored.
     */
    private var suppressPageEvents: Boolean = true
    /**
     * Null until the first showQuestion or showSurveyEnd; showError uses null to detect a failed
     * first load.
     */
    private var pagerAdapter: QuestionPagerAdapter? = null
    /**
     * Moves one page back; events are not suppressed here, so this goes through onPageSelected
     * like a swipe.
     */
    override fun previousPage() {
        viewPager.currentItem = viewPager.currentItem - 1
    }

    /**
     * Moves one page on; handled by onPageSelected like a swipe.
     */
    override fun nextPage() {
        viewPager.currentItem = viewPager.currentItem + 1
    }

    /**
     * Replaces the pager with the single end page and writes the message into its final card.
     */
    override fun showSurveyEnd(message: String) {
        pagerAdapter = QuestionPagerAdapter(childFragmentManager)

        suppressPageEvents = true

        // For LAST the adapter builds only EndItem, so the question model passed here is never
        // read.
        pagerAdapter!!.setQuestions(MedicalSurveyQuestionAnswer(MedicalSurveyQuestion()), QuestionPosition.LAST)
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = 0
        // Writes the end message into the final card at page 0.
        pagerAdapter!!.setErrorMessage(0, message)

        suppressPageEvents = false    }
}
