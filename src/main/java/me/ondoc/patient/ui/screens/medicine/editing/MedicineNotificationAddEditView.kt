/*
 * Hosts the medication reminder editor. It inflates a layout holding a type button and two child
 * editors: a daily course list and an as-needed counts form. It shows one child or the other
 * depending on the state. Data enters through bind or the individual setters, which push units,
 * reminder models and counts down to the children, and the get methods read counts back from the
 * as-needed form. User events go up either to this view, which forwards them to editingCallbacks,
 * or, once setCallbacks has run, straight from the children to the given callbacks. Callbacks are
 * dropped on detach, so they must be set again if the view is reattached.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.extensions.getLayoutInflater
import app.res.StyleableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setVisible
import app.viewfinder.viewView
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.local.LocalMedicineNotificationModel

class MedicineNotificationAddEditView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), MedicineEditingView {

    private val notificationTypeView: Button by viewView(ResourceIds.laemn_cet_notification_type)
    private val courseNotificationView: MedicineNotificationDailyView by viewView(ResourceIds.laemn_mndv_course)
    private val ofNecessityNotificationView: MedicineNotificationOfNecessityView by viewView(ResourceIds.laemn_mnonv_of_necissity)

    var editingCallbacks: MedicineEditingView? = null

    /**
     * Set only from the XML attribute at construction; setState does not update it, so it keeps
     * the inflated state rather than the current one.
     */
    private var currentState: MedicineEditState = MedicineEditState.defaultState()

    /**
     * Inflation has to come first because applying attributes calls setState, which reads the
     * child views.
     */
    init {
        initView()
        applyAttributes(attrs)
    }

    /**
     * Without attributes, currentState keeps its default and setState is never called, so child
     * visibility stays as laid out. If the attribute itself is missing, the integer 1 is passed to
     * fromValue. The typed array is recycled before setState because only that integer is needed.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val arr = context.obtainStyledAttributes(attrs, StyleableIds.MedicineNotificationAddEditView)
            currentState = MedicineEditState.fromValue(arr.getInteger(StyleableIds.MedicineNotificationAddEditView_medicine_notification_state, 1))
            arr.recycle()
            setState(currentState)
        }
    }

    val layoutResId: Int
        get() = LayoutIds.layout_add_edit_medicine_notification

    private fun initView() {
        context.getLayoutInflater().inflate(layoutResId, this, true)

        notificationTypeView.setOnClickListener(this::onNotificationTypeClick)

        // Until setCallbacks runs, as-needed count changes arrive here and are forwarded to
        // editingCallbacks; the course list gets no listener at this point.
        ofNecessityNotificationView.setCallbacks(this)
    }

    /**
     * Tapping the type button is reported as onCloseClicked; nothing happens while no callbacks
     * are set.
     */
    private fun onNotificationTypeClick(view: View) {
        editingCallbacks?.onCloseClicked()
    }

    private fun setStateLabel(state: MedicineEditState) {
        notificationTypeView.setText(state.labelRes)
    }

    /**
     * Both children get the callbacks directly, so from here on their events skip this view's
     * override methods. The calls only compile if MedicineEditingView fits both child listener
     * types.
     */
    fun setCallbacks(callbacks: MedicineEditingView) {
        editingCallbacks = callbacks
        courseNotificationView.setCallbacks(callbacks)
        ofNecessityNotificationView.setCallbacks(callbacks)
    }

    /**
     * Only COURSE and OF_NECESSITY change which child is visible; any other state only updates the
     * button label.
     */
    fun setState(state: MedicineEditState) {
        when (state) {
            MedicineEditState.COURSE -> setCourseVisible(true)
            MedicineEditState.OF_NECESSITY -> setCourseVisible(false)
            else -> {}
        }
        setStateLabel(state)
    }

    fun setMedicamentUnit(unit :MedicamentUnit) {
        courseNotificationView.setUnit(unit)
        ofNecessityNotificationView.setUnit(unit)
    }

    override fun onTakingCountChanged(newCountValue: Int?) {
        editingCallbacks?.onTakingCountChanged(newCountValue)
    }

    override fun onIntervalCountChanged(newCountValue: Int?) {
        editingCallbacks?.onIntervalCountChanged(newCountValue)
    }

    override fun onTotalCountChanged(newCountValue: Int?) {
        editingCallbacks?.onTotalCountChanged(newCountValue)
    }

    /**
     * Visibility and label are set first, then the course list, then the as-needed counts, with
     * the same unit given to both children.
     */
    fun bind(state: MedicineEditState, unit: MedicamentUnit, notifications: List<LocalMedicineNotificationModel>, singleCount: Int?, maxInDayCount: Int?, intervalCount: Int?) {
        setState(state)
        setCourseNotifications(unit, notifications)
        setNecessityCounts(unit, singleCount, maxInDayCount, intervalCount)
    }

    fun setCourseNotifications(unit: MedicamentUnit, notifications: List<LocalMedicineNotificationModel>) {
        courseNotificationView.bind(unit, notifications)
    }

    fun setNecessityCounts(unit: MedicamentUnit, singleCount: Int?, maxInDayCount: Int?, intervalCount: Int?) {
        ofNecessityNotificationView.bind(unit, singleCount, maxInDayCount, intervalCount)
    }

    /**
     * For example, true shows the course list and hides the as-needed form, and false does the
     * reverse.
     */
    fun setCourseVisible(showCourseView: Boolean) {
        courseNotificationView.setVisible(showCourseView)
        ofNecessityNotificationView.setVisible(!showCourseView)
    }

    fun refresh() {
        courseNotificationView.refresh()
        ofNecessityNotificationView.updateEndLabels()
    }

    /**
     * Only the course list receives per-item updates, and it skips indexes outside its item range.
     */
    fun notifyItemsChanged(updatedIndexes: List<Int>) {
        courseNotificationView.notifyItemsChanged(updatedIndexes)
    }

    /**
     * Counts always come from the as-needed form, whichever child is visible.
     */
    fun getIntervalCount(): Int? {
        return ofNecessityNotificationView.getIntervalCount()
    }

    fun getMaxInDayCount(): Int? {
        return ofNecessityNotificationView.getMaxInDayCount()
    }

    fun getSingleCount(): Int? {
        return ofNecessityNotificationView.getSingleCount()
    }

    override fun onDoseChanged(count: Float?, position: Int) {
        editingCallbacks?.onDoseChanged(count, position)
    }

    override fun onTimeChanged(position: Int, hours: Int, minutes: Int) {
        editingCallbacks?.onTimeChanged(position, hours, minutes)
    }

    override fun onDeleteItem(position: Int) {
        editingCallbacks?.onDeleteItem(position)
    }

    override fun onCloseClicked() {
        editingCallbacks?.onCloseClicked()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        editingCallbacks = null
    }
}
