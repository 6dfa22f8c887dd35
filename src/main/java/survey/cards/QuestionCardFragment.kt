package survey.cards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.mvp.MvpPresenter
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.viewfinder.fragmentView
import me.ondoc.data.models.SurveyQuestionModel

/**
 * A survey question card: shows the question's title and gives back the question with the answer
 * the card holds. The presenter is created and bound at the start of onCreate, so subclasses can
 * pass it their arguments right after super.onCreate.
 */
abstract class QuestionCardFragment : ToolbarFragment() {

    val questionNameLabel by fragmentView<TextView>(ResourceIds.question_name_label)

    private var presenterUnbound = false

    abstract fun initPresenter()

    abstract fun getPresenter(): MvpPresenter<*>

    abstract fun getSurveyQuestion(): SurveyQuestionModel

    /** Ends the loading the card's logout presenter started. */
    open fun hideProgress2() = progressListener.onToggled(false)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenter()
        (getPresenter() as MvpPresenter<Any>).bind(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (presenterUnbound) {
            (getPresenter() as MvpPresenter<Any>).bind(this)
            presenterUnbound = false
        }
        getPresenter().viewIsReady(savedInstanceState == null)
    }

    override fun onStart() {
        super.onStart()
        getPresenter().start()
    }

    override fun onStop() {
        getPresenter().stop()
        super.onStop()
    }

    override fun onDestroyView() {
        getPresenter().unbind()
        presenterUnbound = true
        super.onDestroyView()
    }
}
