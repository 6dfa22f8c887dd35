/*
 * Builds a block showing a digital signature inside a container and reports taps on its verify
 * button to a SignatureListener. bindAll first destroys the holders it finds in the children's
 * tags and empties the container. It then adds at most one holder, and only for a signed model
 * that has a file and an id other than -1. destroy drops the listener and click handlers, and the
 * next bindAll finds each holder through the view tag set when it was added.
 */
package app.ui.appointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.holderView
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.FileModel

class DigitalSignatureViewHolder private constructor(
    root: View
) : RecyclerView.ViewHolder(root), Destroyable2 {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): DigitalSignatureViewHolder {
            val root = inflater.inflate(LayoutIds.item_digital_signature_block, parent, false)
            return DigitalSignatureViewHolder(root)
        }

        fun bindAll(
            inflater: LayoutInflater,
            container: ViewGroup,
            digitalSignatureModel: DigitalSignatureModel?,
            callbacks: SignatureListener
        ) {
            (0 until container.childCount).forEach { i ->
                val holder = container.getChildAt(i).tag
                // Only children whose tag is a holder are destroyed; other children are just
                // removed below.
                when (holder) {
                    is DigitalSignatureViewHolder -> holder.destroy()
                }
            }

            container.removeAllViews()

            // A null model or the -1 id leaves the container empty.
            if (digitalSignatureModel == null || digitalSignatureModel.id == -1L) {
                return
            }

            if (digitalSignatureModel.isSigned && digitalSignatureModel.file != null) {
                val holder = create(inflater, container)
                holder.bindSignature(digitalSignatureModel.id, digitalSignatureModel.file!!, callbacks)
                // The next bindAll call finds this holder through this tag to destroy it.
                holder.itemView.tag = holder // attach self in itemView tag
                container.addView(holder.itemView)
            }
        }
    }

    private var callbacks: SignatureListener? = null

    private val verifySignatureButton by holderView<TextView>(ResourceIds.idsb_btn_verify_signature)
    private var verifyView: TextView? = null

    private var document: FileModel? = null
    private var signatureId: Long = -1L

    private val clickListener = View.OnClickListener { v ->
        if (!hasSignatureId()) {
            return@OnClickListener // do nothing
        }
        callbacks?.onSignatureSelected(signatureId)
    }

    init {
        verifySignatureButton.setOnClickListener(clickListener)
    }

    private fun bindSignature(digitalSignatureId: Long, document: FileModel, callbacks: SignatureListener) {
        this.signatureId = digitalSignatureId
        this.document = document
        this.callbacks = callbacks
    }

    fun hasSignatureId(): Boolean = signatureId > 0L

    /**
     * After this the button ignores taps, so the holder should not be bound again.
     */
    override fun destroy() {
        callbacks = null
        verifyView?.setOnLongClickListener(null)
        verifySignatureButton.setOnClickListener(null)
    }
}
