/*
 * Edits the daily course of reminders: a vertical list of reminder rows, plus and minus buttons,
 * and a label giving the course length in plural form. The list adapter is created once and gets
 * this view as its callback object. Row events such as time, dose and delete changes therefore
 * arrive here and are forwarded with their positions to itemActionListener, as are the plus and
 * minus taps. The label is recomputed from the adapter's item count whenever items are replaced or
 * refreshed. The listener is dropped on detach and must be set again through setCallbacks.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getLayoutInflater
import app.medicine.edit.MedicamentSuggestionCallbacks
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.viewView
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.local.LocalMedicineNotificationModel
import strings.PluralRes

class MedicineNotificationDailyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener, MedicamentSuggestionCallbacks {

    private val periodLabel: TextView by viewView(ResourceIds.lmnd_tv_period)
    private val plusButton: ImageView by viewView(ResourceIds.lmnd_iv_plus)
    private val minusButton: ImageView by viewView(ResourceIds.lmnd_iv_minus)
    private val notificationsRecycler: RecyclerView by viewView(ResourceIds.lmnd_rv_notifications)

    private val layoutResId: Int
        get() = LayoutIds.layout_medicine_notification_daily

    /**
     * Created in init through initRecycler; the null-safe calls below fall back to zero items or
     * do nothing while it is null.
     */
    var adapter: MedicineNotificationAdapter? = null

    var itemActionListener: ItemActionListener? = null


    init {
        initView()
    }

    private fun initView() {
        context.getLayoutInflater().inflate(layoutResId, this, true)

        plusButton.setOnClickListener(this)
        minusButton.setOnClickListener(this)

        initRecycler()
    }

    /**
     * The null check stops repeated calls from replacing the adapter and losing its items.
     */
    fun initRecycler() {
        if (adapter == null) {
            notificationsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            notificationsRecycler.itemAnimator = DefaultItemAnimator()
            notificationsRecycler.setHasFixedSize(true)
            adapter = MedicineNotificationAdapter(context, this)
            notificationsRecycler.adapter = adapter
        }
    }

    /**
     * The count both picks the plural form and fills its format argument, so 3 reminders give the
     * form for 3 with 3 in it.
     */
    private fun setPeriod(count: Int) {
        periodLabel.text = resources.getQuantityString(PluralRes.label_medicine_notification_course_period, count, count)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Plus asks for a default reminder to be attached and minus for one to be detached;
            // this view does not change the list itself, so the caller has to supply new items.
            ResourceIds.lmnd_iv_plus -> onAttachDefault()
            ResourceIds.lmnd_iv_minus -> onDetachDefault()
        }
    }

    override fun onTimeChanged(position: Int, hours: Int, minutes: Int) {
        itemActionListener?.onTimeChanged(position, hours, minutes)
    }

    override fun onDoseChanged(count: Float?, position: Int) {
        itemActionListener?.onDoseChanged(count, position)
    }

    override fun onDeleteItem(position: Int) {
        itemActionListener?.onDeleteItem(position)
    }

    override fun onSelected(model: Long) {

    }

    /**
     * Redraws every row, then recounts the period label; use it after the backing items change in
     * place.
     */
    fun refresh() {
        adapter?.notifyDataSetChanged()
        setPeriod(adapter?.getItemCount() ?: 0)
    }

    fun notifyItemsChanged(updatedIndexes: List<Int>) {
        for (idx in updatedIndexes) {
            // Indexes at or beyond the item count are skipped: with 3 items, [1, 4] notifies only
            // row 1. With no adapter the count is 0, so nothing is notified.
            if (adapter?.getItemCount() ?: 0 > idx) {
                adapter?.notifyItemChanged(idx)
            }
        }
    }

    fun setCallbacks(callbacks: ItemActionListener) {
        this.itemActionListener = callbacks
    }

    /**
     * The unit is set on the adapter before the items are replaced.
     */
    fun bind(unit: MedicamentUnit, notifications: List<LocalMedicineNotificationModel>) {
        setUnit(unit)
        setNotifications(notifications)
    }

    fun setNotifications(notifications: List<LocalMedicineNotificationModel>) {
        adapter?.replaceItems(notifications)
        setPeriod(adapter?.getItemCount() ?: 0)
    }

    fun setUnit(unit: MedicamentUnit) {
        adapter?.setUnit(unit)
    }

    override fun onDetachDefault() {
        itemActionListener?.onDetachDefault()
    }

    override fun onAttachDefault() {
        itemActionListener?.onAttachDefault()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        itemActionListener = null
    }
}
