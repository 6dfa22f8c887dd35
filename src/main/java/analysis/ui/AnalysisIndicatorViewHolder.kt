/*
 * Binds one editable indicator row, made of five text fields and a button, each reporting to the
 * AnalysisIndicatorsView set by bind. Listeners are attached once in init and stay for the life of
 * the holder. bind swaps in the current model and callbacks and then fills the fields. Every text
 * change is reported as the new text plus adapterPosition, so the receiver decides which item to
 * update. destroy detaches the text watchers and drops the callbacks.
 */
package analysis.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import javax.security.auth.Destroyable
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel
import app.viewfinder.bindView

class AnalysisIndicatorViewHolder private constructor(itemView: View)
    : RecyclerView.ViewHolder(itemView),
        Destroyable {

    val deleteButton: View by bindView(ResourceIds.iai_iv_delete)

    private var callbacks: AnalysisIndicatorsView? = null
    /**
     * Clicking the delete button sends the currently bound model to onEditIndicator; before any
     * bind this is the empty default model.
     */
    private val deleteClickListener = View.OnClickListener { callbacks?.onEditIndicator(model) }

    val titleView: EditText by bindView(ResourceIds.iai_et_title)
    private val titleWatcher = object: TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Reports the full new text of the field with this holder's current adapterPosition;
            // nothing is sent while callbacks is null.
            callbacks?.onTitleChanged(s.toString(), adapterPosition)
        }
    }

    val valueView: EditText by bindView(ResourceIds.iai_et_value)
    private val valueWatcher = object: TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callbacks?.onValueChanged(s.toString(), adapterPosition)
        }
    }

    val normalView: EditText by bindView(ResourceIds.iai_et_normal)
    private val normalWatcher = object: TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callbacks?.onNormalChanged(s.toString(), adapterPosition)
        }
    }

    val unitView: EditText by bindView(ResourceIds.iai_et_unit)
    private val unitWatcher = object: TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callbacks?.onUnitChanged(s.toString(), adapterPosition)
        }
    }

    private val commentView: EditText by bindView(ResourceIds.iai_et_comment)
    private val commentWatcher = object: TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callbacks?.onCommentChanged(s.toString(), adapterPosition)
        }
    }

    /**
     * Starts as an empty model so the click listener has something to send before the first bind.
     */
    private var model: LocalAnalysisIndicatorModel = LocalAnalysisIndicatorModel()

    init {
        deleteButton.setOnClickListener(deleteClickListener)
        titleView.addTextChangedListener(titleWatcher)
        valueView.addTextChangedListener(valueWatcher)
        normalView.addTextChangedListener(normalWatcher)
        unitView.addTextChangedListener(unitWatcher)
        commentView.addTextChangedListener(commentWatcher)
    }

    override fun destroy() {
        // With callbacks cleared, any later click or text change is ignored, even on views that
        // still hold listeners.
        callbacks = null
        titleView.removeTextChangedListener(titleWatcher)
        valueView.removeTextChangedListener(valueWatcher)
        normalView.removeTextChangedListener(normalWatcher)
        unitView.removeTextChangedListener(unitWatcher)
        commentView.removeTextChangedListener(commentWatcher)
    }

    fun bind(model: LocalAnalysisIndicatorModel?, callbacks: AnalysisIndicatorsView) {
        this.model = model ?: LocalAnalysisIndicatorModel()
        // Callbacks are assigned before the fields are filled, so the setText calls below trigger
        // the watchers and report each bound value back through the new callbacks at this holder's
        // position.
        this.callbacks = callbacks

        // A null model clears all five fields to empty text.
        titleView.setText(model?.title ?: "")
        valueView.setText(model?.value ?: "")
        normalView.setText(model?.normal ?: "")
        unitView.setText(model?.unit ?: "")
        commentView.setText(model?.comment ?: "")
    }

    /**
     * Supplies empty beforeTextChanged and afterTextChanged, so each watcher above only has to
     * implement onTextChanged.
     */
    abstract class TextWatcherAdapter : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): AnalysisIndicatorViewHolder {
            val itemView = inflater.inflate(LayoutIds.item_analysis_indicator, parent, false)
            return AnalysisIndicatorViewHolder(itemView)
        }
    }
}
