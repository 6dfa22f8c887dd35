/*
 * Shows one program as a rounded thumbnail and title, and reports clicks on the row together with
 * that program. The image is loaded at the ImageView's measured size. bind therefore either loads
 * it at once or waits until the view has been laid out.
 */
package app.consultations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx
import app.ui.ext.context
import app.ui.image.loadRoundedImage
import app.viewfinder.holderView
import me.ondoc.data.models.ProgramModel
import me.ondoc.patient.data.models.getThumbUri

internal class ProgramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView by holderView<ImageView>(R.id.idop_image)
    private val titleView by holderView<TextView>(R.id.idop_tv_title)

    fun bind(program: ProgramModel, callbacks: ((program: ProgramModel) -> Unit)?) {
        // Before layout, width and height are not yet known. A one-shot layout listener waits for
        // the real dimensions, and it removes itself first so later layout passes do not reload
        // the image.
        if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
            imageView.loadRoundedImage(program.image?.getThumbUri(), fallbackImageResId = -1, radius = context.dpToPx(12f), imageView.width to imageView.height)
        } else {
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    imageView.loadRoundedImage(program.image?.getThumbUri(), fallbackImageResId = -1, radius = context.dpToPx(12f), imageView.width to imageView.height)
                }
            })
        }
        titleView.text = program.name
        // Replaces any listener from an earlier bind; with null callbacks the click does nothing.
        itemView.setOnClickListener { callbacks?.invoke(program) }
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramViewHolder =
            ProgramViewHolder(inflater.inflate(R.layout.item_doctors_online_program, parent, false))
    }
}
