/*
 * Holds one survey answer row drawn as an emotion image. The five companion factories inflate
 * different layouts, but each returns this same class, which looks up the same ImageView id, so
 * every layout must contain that id. Selection is shown only by toggling the image view's selected
 * state. bind stores the model without touching the view, so the picture comes from the chosen
 * layout rather than from the data. TextAnswerAdapter picks a factory for view types 77002 to
 * 77006.
 */
package ui.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class EmotionViewHolder(view: View) : SelectableViewHolder<TextWithIndexAnswerViewModel>(view) {
    val emotionView by holderView<ImageView>(ResourceIds.isae_iv_emotion)

    /**
     * Starts as a stub, so model is non-null even before bind runs.
     */
    override var model: TextWithIndexAnswerViewModel = TextWithIndexAnswerViewModel.createStub()

    /**
     * The selection state goes to the ImageView, so the layout decides how a selected emotion
     * looks.
     */
    override fun setSelected2(isSelected: Boolean) {
        emotionView.isSelected = isSelected
    }

    /**
     * Only replaces the model; the image stays whatever the inflated layout provides.
     */
    fun bind(model: TextWithIndexAnswerViewModel) {
        this.model = model
    }

    companion object {
        fun createBad(inflater: LayoutInflater, parent: ViewGroup): EmotionViewHolder {
            // With attachToRoot false, the parent only supplies layout params, and the list
            // attaches the view itself later.
            val view = inflater.inflate(LayoutIds.item_survey_answer_emotion_bad, parent, false)
            return EmotionViewHolder(view)
        }

        fun createExcellent(inflater: LayoutInflater, parent: ViewGroup): EmotionViewHolder {
            val view = inflater.inflate(LayoutIds.item_survey_answer_emotion_excellent, parent, false)
            return EmotionViewHolder(view)
        }

        fun createGood(inflater: LayoutInflater, parent: ViewGroup): EmotionViewHolder {
            val view = inflater.inflate(LayoutIds.item_survey_answer_emotion_good, parent, false)
            return EmotionViewHolder(view)
        }

        fun createNormal(inflater: LayoutInflater, parent: ViewGroup): EmotionViewHolder {
            val view = inflater.inflate(LayoutIds.item_survey_answer_emotion_normal, parent, false)
            return EmotionViewHolder(view)
        }

        fun createNotGood(inflater: LayoutInflater, parent: ViewGroup): EmotionViewHolder {
            val view = inflater.inflate(LayoutIds.item_survey_answer_emotion_not_good, parent, false)
            return EmotionViewHolder(view)
        }
    }
}
