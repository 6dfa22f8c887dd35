/*
 * Shows one key/value row, with the key as the title and the value below it or a fallback text
 * when the value is missing.
 */
package app.pelneza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.ui.ext.getString2
import app.viewfinder.holderView
import me.ondoc.data.models.StringStringMapEntry
import resources.StringRes

internal class PelneZaItemViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): PelneZaItemViewHolder {

            val view = inflater.inflate(LayoutIds.item_dental_checkup_additional_info, parent, false)

            return PelneZaItemViewHolder(view)
        }
    }

    /**
     * The two text views are found by the platform ids text1 and text2 in the item layout.
     */
    private val titleView by holderView<TextView>(android.R.id.text1)
    private val textView by holderView<TextView>(android.R.id.text2)

    /**
     * The fallback string is looked up only the first time a null value is bound.
     */
    private val notSpecifiedText by lazy { getString2(StringRes.not_specified) }

    init {

        // The fonts are set once per holder and are not set again on each bind.
        titleView.setMediumFont()
        textView.setBoldFont()
    }

    fun bind(item: StringStringMapEntry) {

        titleView.text = item.key
        // A null value shows the not-specified text in place of a blank row.
        textView.text = item.value ?: notSpecifiedText
    }
}
