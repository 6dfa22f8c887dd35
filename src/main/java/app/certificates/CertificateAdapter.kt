/*
 * Adapts certificate wrappers, keyed by their id, into list rows. Every row uses a certificate
 * view holder, and the adapter itself, not the fragment's callbacks, is handed to each holder as
 * its selection callback.
 */
package app.certificates

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.wrappers.CertificateModelWrapper

class CertificateAdapter(
    context: Context,
    callbacks: CertificateCallbacks
) : HeaderFooterAdapter<CertificateModelWrapper, Long>(context, callbacks),
    CertificateCallbacks {

    override fun getIdSelector(): (CertificateModelWrapper) -> Long = CertificateModelWrapper::id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A wrapper whose model is null is skipped, and the holder is not rebound.
        getItem(position).model?.let {
            (holder as CertificateViewHolder).bind(it, this)
        }
    }

    /**
     * The cast in onBindViewHolder relies on every view type producing this holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CertificateViewHolder.create(inflater, parent)
}
