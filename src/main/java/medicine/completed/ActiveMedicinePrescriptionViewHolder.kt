/*
 * Renders one active prescription row in a RecyclerView. bind stores the model and callbacks,
 * shows either the infinity icon or the daily progress drawable, fills the name and type, and then
 * calls renderState to rebuild the state container. renderState clears the container and picks
 * exactly one case: an unactivated recipe, a row of intake-time chips added until the width runs
 * out, a take-as-needed label, a "starts soon" label, or a finished or next-date label. Clicks on
 * the row, the plus button and the chips pass the stored model to callbacks, so nothing is
 * forwarded until bind has set the model.
 */
package medicine.completed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx
import app.datetime.DateTimeHelper
import app.extensions.getDimensionPixelSize
import app.res.ColorIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.theme.ThemeColorIds
import app.ui.ext.context
import app.ui.ext.getString
import app.ui.ext.resources
import app.ui.ext.setMediumFont
import app.ui.ext.setVisible
import app.values.DimenIds
import app.values.StringRes
import app.viewfinder.holderView
import me.ondoc.patient.data.models.MedicationStatus
import me.ondoc.patient.data.models.getListBackgroundRes
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel

class ActiveMedicinePrescriptionViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ActiveMedicinePrescriptionViewHolder {
            return ActiveMedicinePrescriptionViewHolder(
                    inflater.inflate(LayoutIds.item_active_medicine_prescription, parent, false))
        }
    }

    private val rootContainer by holderView<ConstraintLayout>(ResourceIds.iamp_root_container)
    private val nameLabel by holderView<TextView>(ResourceIds.iamp_tv_name)
    private val typeLabel by holderView<TextView>(ResourceIds.iamp_tv_type)
    private val plusButton by holderView<ImageView>(ResourceIds.iamp_iv_plus)
    val dailyProgressView by holderView<ImageView>(ResourceIds.iamp_progress)
    /**
     * The drawable is created once per holder and attached in init, so bind only updates its
     * progress and never replaces it.
     */
    private val progressDrawable = SandglassProgressDrawable(context, ThemeColorIds.accent, ColorIds.disable)
    val infinityView by holderView<ImageView>(ResourceIds.iamp_iv_infinity)

    val container by holderView<LinearLayout>(ResourceIds.container)
    /**
     * The paint of this view is used by measureTextWidth to size chip text, so chips are measured
     * with the same text settings as this view.
     */
    val medicationIntakeExample by holderView<TextView>(ResourceIds.iamp_tv_example_medication_intake)

    /**
     * This is the right margin given to every child that createItemLayoutParams builds.
     */
    private val halfMargin by lazy { context.getDimensionPixelSize(DimenIds.margin_half) }

    var model: MedicinePrescriptionListViewModel? = null
    var callbacks: PrescriptionsView? = null

    /**
     * The listener reads model and callbacks when the click happens, so a recycled holder forwards
     * whatever the latest bind stored; while model is null a click does nothing.
     */
    private val itemClickListener = View.OnClickListener {
        model?.let {
            callbacks?.onSelected(it)
        }
    }

    private val plusClickListener = View.OnClickListener {
        model?.let {
            callbacks?.onAddMedicationIntakeClick(it)
        }
    }

    init {
        itemView.setOnClickListener(itemClickListener)
        plusButton.setOnClickListener(plusClickListener)

        dailyProgressView.setImageDrawable(progressDrawable)
        nameLabel.setMediumFont()
    }

    fun bind(model: MedicinePrescriptionListViewModel, callbacks: PrescriptionsView, canAdd: Boolean) {
        this.model = model
        this.callbacks = callbacks

        val isEndless = model.isEndless
        infinityView.setVisible(isEndless)
        dailyProgressView.setVisible(!isEndless)

        nameLabel.text = model.name
        typeLabel.text = getString(model.medicamentType.typeLabel)

        progressDrawable.setProgress(model.todayCompletePercents)
        renderState(model, canAdd)
    }

    fun renderState(model: MedicinePrescriptionListViewModel, canAdd: Boolean) {
        // The holder is reused across rows, so the old chips and labels must be removed first or
        // they would pile up on each rebind.
        container.removeAllViews()
        plusButton.isEnabled = canAdd

        // An unactivated recipe takes precedence over every other state; it returns early and
        // disables the plus button even when canAdd is true.
        if (model.hasRecipe && !model.isActivated) {
            val recipeView = createStateViewRes(StringRes.new_recipe_from_doctor)
            recipeView?.findViewById<TextView>(android.R.id.text1)
                    ?.setTextColor(resources.getColor(ColorIds.default_green))
            addChildView(recipeView)

            plusButton.isEnabled = false
            return
        }

        if (model.medications.isNotEmpty()) {
            // The space budget comes from the screen width minus margin_quadruple, not from the
            // measured container, so the number of chips depends on the display width.
            var freeWidth = resources.displayMetrics.widthPixels -
                    context.getDimensionPixelSize(DimenIds.margin_quadruple)
            var addedItems = 0

            val iterator = model.medications.iterator()
            while (iterator.hasNext()) {
                val medication = iterator.next()
                val medicationTime = medication.getUiMedicationTime(context)

                // Medications with id -1 or empty time text are skipped and use up no width.
                if (medication.id != -1L && medicationTime.isNotEmpty()) {
                    // The loop stops at the first chip that does not fit, so later medications are
                    // dropped even if their text is shorter.
                    if (fitsWidth(freeWidth, addedItems, medicationTime)) {
                        val view = createMedicationTimeView(medication.id, medicationTime, medication.status)
                        addChildView(view)
                        freeWidth -= measureTextWidth(medicationTime).toInt()
                        addedItems++
                    } else {
                        break
                    }
                }
            }
        }
        else if (model.isTakeNecessary && model.isStarted) {
            addChildView(createStateViewRes(StringRes.medicine_notification_state_of_necessity))
        }
        else if (!model.isStarted) {
            addChildView(createStateViewText(getString(StringRes.medicine_course_starts_soon)))

            plusButton.isEnabled = false
        }
        else {
            // The finished label appears only when endDate is today and the course is not endless;
            // otherwise the next intake date is shown if there is one.
            if (DateTimeHelper.isToday(model.endDate) && !model.isEndless) {
                addChildView(createStateViewRes(StringRes.medicine_course_finished))
            } else if (model.nearestMedicationDate != null) {
                // nearestMedicationDate is parsed as ISO date-time and shown in dot-date format
                // inside the medicine_today_medication_next string.
                val nearestDate = DateTimeHelper.parseIsoDateTime(model.nearestMedicationDate)
                val nearestDateFormatted = DateTimeHelper.formatDotDate(nearestDate)
                val nearestDateText = resources.getString(StringRes.medicine_today_medication_next, nearestDateFormatted)
                addChildView(createStateViewText(nearestDateText))
            } else {
                addChildView(createStateViewRes(StringRes.medicine_notification_state_of_necessity))
            }
        }
    }

    /**
     * The first chip always passes because addedItems < 1 is true, so at least one time is shown.
     * For example, with freeWidth 100 and a measured width of 120, the result is true when
     * addedItems is 0 and false when it is 1.
     */
    fun fitsWidth(freeWidth: Int, addedItems: Int, medicationTime: String): Boolean {
        return addedItems < 1 || freeWidth - measureTextWidth(medicationTime) >= 0
    }

    fun measureTextWidth(text: String): Float {
        // The width is the text width plus three half margins. For example, 60px of text with an
        // 8px half margin gives 84. renderState uses the same measure to test the fit and to
        // subtract it.
        return medicationIntakeExample.paint.measureText(text) + context.getDimensionPixelSize(DimenIds.margin_half) * 3
    }

    fun addChildView(view: View?) {
        if (view != null) {
            container.addView(view)
        }
    }

    fun createItemLayoutParams(fixedHeight: Boolean = false): ViewGroup.LayoutParams {
        // Intake chips get a fixed 32dp height, while state labels wrap their content.
        val height = if (fixedHeight) context.dpToPx(32f) else ViewGroup.LayoutParams.WRAP_CONTENT

        // The cast to MarginLayoutParams lets setMargins add the right-side halfMargin gap between
        // children.
        return (LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height) as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, 0, halfMargin, 0)
        }
    }

    fun createMedicationTimeView(medicationId: Long, medicationTimeText: String, status: MedicationStatus): View? {
        // Properties are set only when the inflated root is a TextView; any other root is returned
        // with no background, click handling or layout params.
        return View.inflate(context, LayoutIds.item_medication_intake, null)?.apply {
            if (this is TextView) {
                setBackgroundResource(getListBackgroundRes(status))

                text = medicationTimeText
                // The id and status are stored as a Pair in the tag, and the click listener reads
                // them back. It calls onMedicationStatusChanged only when both have the expected
                // types.
                tag = medicationId to status
                setOnClickListener { view ->
                    val data = view?.tag as? Pair<*, *>
                    val medicationId = data?.first

                    val status = data?.second
                    if (status is MedicationStatus && medicationId is Long) {
                        callbacks?.onMedicationStatusChanged(
                                model!!,
                                medicationId,
                                status
                        )
                    }
                }
                // Chips in the WAITS status use the accent text colour; every other status uses
                // white.
                setTextColor(context.getColor(
                        if (status == MedicationStatus.WAITS) ThemeColorIds.accent else ColorIds.white
                ))
                layoutParams = createItemLayoutParams(true)
            }
        }
    }

    fun createStateViewRes(stateTextRes: Int): View? {
        // Unlike the chip factory, layoutParams here are set whether or not the root is a
        // TextView.
        return View.inflate(context, LayoutIds.partial_medication_state, null)?.apply {
            if (this is TextView) {
                setText(stateTextRes)
            }

            layoutParams = createItemLayoutParams()
        }
    }

    fun createStateViewText(text: String): View? {
        return View.inflate(context, LayoutIds.partial_medication_state, null)?.apply {
            if (this is TextView) {
                setText(text)
            }

            layoutParams = createItemLayoutParams()
        }
    }
}
