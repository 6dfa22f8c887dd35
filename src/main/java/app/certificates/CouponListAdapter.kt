/*
 * Adapts coupon wrappers for a RecyclerView. Each row's stable id is the wrapper's id, and rows
 * are drawn by CouponViewHolder. The adapter passes itself to each row as the listener, so row
 * taps reach it first.
 */
package app.certificates

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.wrappers.CouponModelWrapper

open class CouponListAdapter(
    context: Context,
    callbacks: CertificatesListener
) : HeaderFooterAdapter<CouponModelWrapper, Long>(context, callbacks), CertificatesListener {

    override fun getIdSelector(): (CouponModelWrapper) -> Long = { it.id }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // A wrapper whose model is null is not bound, so the recycled holder keeps whatever it
        // showed before.
        getItem(position = position).model?.let { coupon ->
            (holder as CouponViewHolder).bind(coupon = coupon, callbacks = this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CouponViewHolder.create(inflater, parent)

    override fun onRetry() { (callbacks as CertificatesListener).onRetry() }
}
