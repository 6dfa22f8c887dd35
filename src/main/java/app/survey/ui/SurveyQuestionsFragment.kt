/*
 * Survey screen that shows questions one per page in a vertical pager and reports the question at
 * a page to the presenter's answer sender as pages change. The presenter pushes loading state, the
 * question list and answer updates into this fragment; the toolbar's questions action opens a
 * question list whose chosen position comes back through onActivityResult and moves the pager. The
 * session id comes from the arguments and must reach the presenter in onCreate, before any view
 * exists.
 */
package app.survey.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.bootstrap.DependencyAccess as Dependencies
import app.extensions.*
import app.logging.Logger2
import app.resources2.LayoutIds
import app.resources2.MenuIds
import app.resources2.ResourceIds
import app.strings.StringRes
import app.toolbar.ToolbarResourceIds
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.patient.ui.screens.surveys.marketing.questions.list.SurveyQuestionsActivity
import stdlib.kotlin.android.ui.widgets.VerticalViewPager
import survey.cards.QuestionActions
import survey2.SurveyQuestionView
import survey2.SurveySessionView

class SurveyQuestionsFragment : BaseFragment(), QuestionActions, SurveySessionView, SurveyQuestionView, LogoutAware {

    private var hasQuestions = false

    /**
     * Last page the pager reported; compared with the new page to find the scroll direction.
     */
    private var currentPosition: Int = 0

    /**
     * Created anew in setupPager for each view, so it is null before onViewCreated.
     */
    var pagerAdapter: SurveyPagerAdapter? = null
        private set

    private var progressVisible = false

    private val layoutRes = LayoutIds.fragment_survey

    private val handler by lazy { Handler() }

    private val toolbar by fragmentView<Toolbar>(ToolbarResourceIds.toolbar)

    val viewPager by fragmentView<VerticalViewPager>(ResourceIds.fs_vp_questions)

    private val progressBar by fragmentView<ProgressBar>(ResourceIds.progress)

    override lateinit var presenter: SurveyQuestionsPresenter

    private var sessionId: Long = -1L

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setTitle(StringRes.title_screen_survey)
        }
    }

    private fun setupPager() {
        pagerAdapter = SurveyPagerAdapter(childFragmentManager)

        viewPager.apply {
            // Keeps up to three pages on each side alive, so their card fragments stay reachable
            // through the adapter.
            offscreenPageLimit = 3
            adapter = pagerAdapter
            currentPosition = currentItem
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    if (logEnabled) {
                        Logger2.log(loggerTag, "Current position is $position")
                    }
                    // The question looked up is one step past the newly selected page in that
                    // direction; onQuestionAnswered is called even when the adapter is null, then
                    // with null.
                    val direction = PagerDirection.getDirection(currentPosition, position)
                    pagerAdapter?.getQuestionAt(position, direction).apply {
                        presenter.surveyAnswerSenderDelegate.onQuestionAnswered(this)
                    }
                    // Updated last so the next selection is compared against this page.
                    currentPosition = position
                }
            })
        }
    }

    override fun setLoading(value: Boolean) {
        progressVisible = value

        // The pager and the progress bar are shown one at a time.
        viewPager.setVisible(!value)
        progressBar.setVisible(value)
    }

    override val layoutId: Int get() = layoutRes

    override fun showQuestions(questions: List<SurveyQuestionModel>, isNotEmpty: Boolean) {
        pagerAdapter?.questions = questions
        // Set before the menu is rebuilt, because onCreateOptionsMenu reads it to show or hide the
        // questions action.
        hasQuestions = isNotEmpty
        
        invalidateOptionsMenu()
    }

    override fun showError(error: Throwable) {
        showErrorMessage(error = error)
    }

    override fun onQuestionUpdated() {
        pagerAdapter?.notifyAnswersChanged()
    }

    override fun onBack() {
        // ViewPager clamps the index, so stepping back from the first page or past the last does
        // nothing.
        viewPager.currentItem = viewPager.currentItem - 1
    }

    override fun onNext() {
        viewPager.currentItem = viewPager.currentItem + 1
    }

    override fun onItemClick(position: Int) {
        viewPager.setCurrentItem(position, true)
    }

    override fun onRetry() {
        finishActivity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Same request code as passed when starting SurveyQuestionsActivity in
            // onOptionsItemSelected.
            5555 -> {
                if (resultCode == resultOk() && data != null) {
                    (data.getSerializableExtra("extra::survey_question_position") as? Int)
                            ?.let { position ->
                                handler.postDelayed({
                                    // A missing or non-Int position is ignored; a valid one
                                    // scrolls with animation after 256 ms on the handler.
                                    onItemClick(position)
                                }, 256)
                            }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun initPresenter() {
        presenter = SurveyQuestionsPresenter(Dependencies.getSettingsStore(), Dependencies.getSessionStore())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the presenter never gets a session id and sessionId stays -1.
        if (arguments == null) {
            return
        }
        arguments?.apply {
            sessionId = this.getLong("extra::survey_session_id", -1L)
            // presenter is lateinit, so initPresenter must already have run here or this throws.
            presenter.setSurveySessionId(sessionId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The toolbar is set up before the pager; both need the inflated view.
        setupPager()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.questions, menu)
        menu.findItem(ResourceIds.action_questions)?.apply {
            // Hidden until showQuestions reports questions.
            isVisible = hasQuestions
        }
    }

    override fun onDestroyView() {
        // Reports the current page before super tears down the view.
        notifyPageChanged(viewPager.currentItem)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ResourceIds.action_questions -> {
                SurveyQuestionsActivity.start(requireActivity(), this, sessionId, 5555)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun notifyPageChanged(position: Int) {
        if (logEnabled) {
            Logger2.log(loggerTag, "Current position is $position")
        }
        // No direction is passed, so exactly the page at position is reported.
        pagerAdapter?.getQuestionAt(position).apply {
            presenter.surveyAnswerSenderDelegate.onQuestionAnswered(this)
        }
        this.currentPosition = position
    }
}
