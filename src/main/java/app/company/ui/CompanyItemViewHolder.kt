/*
 * Clickable company row, whose factory inflates the company item layout.
 */
package app.company.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources2.LayoutIds
import app.ui.ext.setBoldFont
import app.ui.ext.setRegularFont

open class CompanyItemViewHolder private constructor(root: View) : ClinicGroupViewHolder(root) {

    init {
        // The superclass is fully built before this init runs, so clickListener already exists,
        // and clicks report the id of the last bound model.
        root.setOnClickListener(clickListener)
        nameView.setBoldFont()
        addressView.setRegularFont()
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): CompanyItemViewHolder =
                CompanyItemViewHolder(inflater.inflate(LayoutIds.item_company, parent, false))
    }
}
