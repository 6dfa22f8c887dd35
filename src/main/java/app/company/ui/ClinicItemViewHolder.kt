/*
 * Row holder built from the company item layout; unlike CompanyItemViewHolder, it attaches no
 * click listener and sets no fonts.
 */
package app.company.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources2.LayoutIds

class ClinicItemViewHolder private constructor(root: View) : ClinicGroupViewHolder(root) {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClinicItemViewHolder =
                ClinicItemViewHolder(inflater.inflate(LayoutIds.item_company, parent, false))
    }
}
