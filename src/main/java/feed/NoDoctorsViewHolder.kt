/*
 * Placeholder row shown when no doctors are found, whose find button reports to callbacks set by
 * setCallbacks().
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.doctorsearch.di2.LayoutIds
import app.doctorsearch.di2.ResourceIds
import app.feed2.FindDoctorCallbacks
import app.viewfinder.holderView

class NoDoctorsViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): NoDoctorsViewHolder {
            val view = inflater.inflate(LayoutIds.item_doctor_search_no_doctors, parent, false)
            return NoDoctorsViewHolder(view)
        }
    }

    private val findButton by holderView<Button>(ResourceIds.isdp_findButton)

    private var callbacks: FindDoctorCallbacks? = null

    init {
        // Set once; the callbacks are read at click time, so a click before setCallbacks() is
        // ignored.
        findButton.setOnClickListener { callbacks?.onFindDoctor() }
    }

    fun setCallbacks(callbacks: FindDoctorCallbacks) {
        this.callbacks = callbacks
    }
}
