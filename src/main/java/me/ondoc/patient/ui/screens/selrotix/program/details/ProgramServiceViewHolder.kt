/*
 * Holds one row of the program service list and shows a service's title and description in two
 * text views looked up by id. The constructor is private, so instances come only from create().
 * create() inflates item_program_service against the parent without attaching it, so that
 * RecyclerView can add the row itself.
 */
package me.ondoc.patient.ui.screens.selrotix.program.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.holderView as bindHolderView
import me.ondoc.data.models.ProgramServiceModel
import app.resources2.LayoutIds
import app.resources2.ResourceIds

class ProgramServiceViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val name: TextView by bindHolderView(ResourceIds.ips_tv_title)

    val count: TextView by bindHolderView(ResourceIds.ips_tv_count)

    fun bind(model: ProgramServiceModel) {

        name.text = model.title
        // The description text is shown in the view named count.
        count.text = model.description

    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramServiceViewHolder {
            return ProgramServiceViewHolder(
                inflater.inflate(
                    LayoutIds.item_program_service,
                    parent,
                    false
                )
            )
        }
    }
}
