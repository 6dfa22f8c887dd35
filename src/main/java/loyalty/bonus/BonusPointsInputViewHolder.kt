/*
 * Holds the views of the amount-entry layout, shows the allowed limit and turns the typed text
 * into a checked point count. bindLimit must run before parseSum, because it stores the limit that
 * parseSum compares against; until then the limit is Int.MAX_VALUE. Errors appear on the text
 * input layout and are cleared as soon as the text changes.
 */
package loyalty.bonus

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.payments.R
import app.extensions.capitalizeWords
import app.extensions.formatNumber
import app.ui.ext.getResources
import app.ui.ext.getString
import app.ui.utils.EmptyTextWatcher
import app.viewfinder.holderView
import com.google.android.material.textfield.TextInputLayout
import common.PluralRes
import common.StringRes
import android.view.View

class BonusPointsInputViewHolder(
    root: View,
    private val callbacks: BonusPointsCallbacks
) : RecyclerView.ViewHolder(root) {

    companion object {

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            callbacks: BonusPointsCallbacks
        ): BonusPointsInputViewHolder {
            val rootView = inflater.inflate(R.layout.dialog_bonus_points_input, parent, false)
            return BonusPointsInputViewHolder(rootView, callbacks)
        }
    }

    val limitView by holderView<TextView>(R.id.limit)
    val inputView by holderView<EditText>(R.id.count)
    val inputLayoutView by holderView<TextInputLayout>(R.id.tilCount)

    /**
     * Upper bound used by parseSum; set by bindLimit.
     */
    private var limit: Int = Int.MAX_VALUE

    @SuppressLint("SetTextI18n")
    fun bindLimit(maxPoints: Int) = with(this) {
        limit = maxPoints

        limitView.text = getString(StringRes.loyalty_bonus_usage_limit)  +  " " + getResources().getQuantityString(PluralRes.label_points_formatted, maxPoints, maxPoints.formatNumber()).capitalizeWords();

        // Each call adds one more watcher to the field.
        inputView.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                inputLayoutView.error = null
            }
        })

    }

    /**
     * Returns an amount from 1 to limit, or null after setting an error. Blank or zero text gets
     * the enter-sum message, and text above the limit gets the limit message.
     */
    fun parseSum(): Int? = with(this) {
        val str = inputView.text.toString()

        if (str.isBlank()) {
            inputLayoutView.error = getString(StringRes.enter_rub_sum)
            return null
        }

        // The length is checked first, so text with more digits than the limit is rejected before
        // toInt, which would overflow on long input. For example, a limit of 5000 rejects "60000"
        // by length, rejects "5001" by value and accepts "4999".
        if (str.length > limit.toString().length || str.toInt() > limit) {
            inputLayoutView.error = getString(StringRes.loyalty_bonus_limit) + " " +  getResources().getQuantityString(PluralRes.label_points_formatted, limit, limit.formatNumber())
            return null
        }

        if (str.toInt() == 0) {
            inputLayoutView.error = getString(StringRes.enter_rub_sum)
            return null
        }

        return str.toInt()
    }
}
