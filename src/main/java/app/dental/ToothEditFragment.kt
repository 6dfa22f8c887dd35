/*
 * Edits one tooth record and sends the result back to the calling activity. The tooth arrives in
 * the "tooth_model" argument and goes to the presenter's toothAddEditDelegate in onCreate. As
 * PelneZaToothView, the fragment gets callbacks that fill the note fields and redraw the condition
 * chips. Chip taps, the delete button and the apply menu action are routed back to the delegate.
 * Its outcome callbacks set an OK, deleted or cancelled result and then finish the activity.
 */
package app.dental

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import auth.presenter.LogoutAware
import app.viewfinder.fragmentView
import app.common.addBlockTextWatcher
import app.common.dpToPx
import app.widgets.dpToPx
import app.res.ColorIds
import app.res.DrawableIds
import pelneza.PelneZaToothView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.extensions.getColor
import app.ui.ext.getColor
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.extensions.setResultCode
import app.extensions.setResultCode as setResultWithIntent
import app.intent.getDeletedCode
import app.intent.intentWithExtras
import me.ondoc.data.models.local.LocalToothModel
import me.ondoc.patient.ui.screens.dent.teeth.ToothView
import menus.MenuRes
import app.mvp.CaptchaView
import strings.StringRes
import app.ui.TypedPresenterViewFragment as PresenterViewFragment
import app.ui.ext.setBoldFont
import app.ui.ext.setVisible

class ToothEditFragment :
    PresenterViewFragment<ToothEditPresenter>(),
    CaptchaView,
    PelneZaToothView,
    LogoutAware,
    View.OnClickListener {
    val toothView: ToothView by fragmentView(ResourceIds.fte_tooth_view)
    val toothNumberView: TextView by fragmentView(ResourceIds.fte_tv_tooth_number)
    val toothNameView: TextView by fragmentView(ResourceIds.fte_tv_tooth_name)
    val beforeTreatmentView: EditText by fragmentView(ResourceIds.fte_et_before_treatment)
    val afterTreatmentView: EditText by fragmentView(ResourceIds.fte_et_after_treatment)
    val toothConditionRoot: LinearLayout by fragmentView(ResourceIds.tooth_condition_root)
    private val deleteButton: Button by fragmentView(ResourceIds.fte_btn_delete)

    /**
     * Assigned in initPresenter. onCreate already reads it, so it must be set by then or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ToothEditPresenter

    override val titleResId: Int
        get() = StringRes.tooth_condition

    override val layoutResId: Int
        get() = LayoutIds.fragment_tooth_edit

    override fun initPresenter() {
        ToothEditPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore()).let {
            presenter = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the apply action never
        // appears.
        setHasOptionsMenu(true)
        // The up button shows a cancel icon. The safe calls skip this when there is no host
        // activity or action bar.
        hostActivity
            ?.supportActionBar
            ?.setHomeAsUpIndicator(DrawableIds.ic_cancel)
        // A missing argument falls back to a default LocalToothModel, so the delegate always gets
        // a tooth.
        presenter.toothAddEditDelegate.setTooth(arguments?.getParcelable("tooth_model") ?: LocalToothModel())
    }

    /**
     * Runs from onViewCreated because it touches views. The condition row must have no more
     * children than ToothCondition entries, or values()[index] throws when the extra child is
     * tapped.
     */
    private fun setupListeners() {
        deleteButton.setOnClickListener(this)
        with(toothNumberView) { setBoldFont() }
        with(toothNameView) { setBoldFont() }
        with(beforeTreatmentView) {
            setBoldFont()
            // Both note fields re-check the delete button's visibility on edits.
            addBlockTextWatcher { updateApplyButton() }
        }
        with(afterTreatmentView) {
            setBoldFont()
            addBlockTextWatcher { updateApplyButton() }
        }
        // Each child of the condition row stands for the tooth condition at the same position
        toothConditionRoot.forEachIndexed { index, view ->
            view.setOnClickListener { selectToothState(ToothCondition.values()[index].status) }
        }
    }

    /**
     * The delegate fills the field through this callback, and a null note shows an empty field.
     */
    override fun setBeforeTreatment(beforeTreatment: String?) {
        beforeTreatmentView.setText(beforeTreatment)
    }

    override fun setAfterTreatment(afterTreatment: String?) {
        afterTreatmentView.setText(afterTreatment)
    }

    /**
     * Redraws the tooth, its number and name, and the highlighted condition, all from one
     * callback.
     */
    override fun setToothState(
        toothNumber: Long,
        toothState: String,
    ) {
        toothView.updateTooth(toothNumber, toothState)
        toothNumberView.text = toothNumber.toString()
        // requireActivity throws if the fragment is not attached when the callback arrives.
        toothNameView.text = getToothName(requireActivity(), toothNumber)
        highlightToothState(toothState)
    }

    /**
     * Restyles every chip with a new GradientDrawable: 10dp corner radius and a 2px stroke. first
     * throws NoSuchElementException if toothState matches no ToothCondition status, so the state
     * string must be one of the enum's status values.
     */
    fun highlightToothState(toothState: String) {
        val toothCondition: ToothCondition = ToothCondition.values().first { it.status == toothState }
        toothConditionRoot.forEachIndexed { pos, view ->
            val tcPos: ToothCondition = ToothCondition.values().get(pos)
            val isSelected = tcPos == toothCondition
            val backgroundDrawable = GradientDrawable().apply {
                cornerRadius = requireContext().dpToPx(10f).toFloat()
                // The normal state is outlined in its background color until selected and keeps its text color
                if (tcPos == ToothCondition.NORMAL) {
                    setStroke(
                        2,
                        this@ToothEditFragment.getColor(if (isSelected) tcPos.colorRes else tcPos.backgroundColorRes),
                    )
                    setColor(
                        ColorStateList.valueOf(
                            this@ToothEditFragment.getColor(
                                if (isSelected) tcPos.backgroundColorRes else android.R.color.transparent,
                            ),
                        ),
                    )
                    (view as TextView).setTextColor(
                        ContextCompat.getColor(requireContext(), tcPos.colorRes)
                    )
                } else {
                    // Other conditions always keep a colorRes stroke. When selected the chip is
                    // filled with colorRes and gets white text; when not selected it is
                    // transparent with colorRes text.
                    setStroke(2, this@ToothEditFragment.getColor(tcPos.colorRes))
                    setColor(
                        ColorStateList.valueOf(
                            this@ToothEditFragment.getColor(
                                if (isSelected) tcPos.colorRes else android.R.color.transparent,
                            ),
                        ),
                    )
                    (view as TextView).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (isSelected) ColorIds.white else tcPos.colorRes,
                        ),
                    )
                }
            }
            (view as TextView).isSelected = isSelected
            view.background = backgroundDrawable
        }
    }

    /**
     * Returns OK with the edited tooth under "tooth_model", the same key the fragment reads its
     * input from.
     */
    override fun showToothDetails(tooth: LocalToothModel) {
        setResultWithIntent(
            resultOk(),
            intentWithExtras(
                "tooth_model" to tooth,
            ),
        )
        finishActivity()
    }

    /**
     * Returns the deleted result code, with the tooth attached under the same key.
     */
    override fun showToothSelection(tooth: LocalToothModel) {
        setResultWithIntent(
            getDeletedCode(),
            intentWithExtras("tooth_model" to tooth),
        )
        finishActivity()
    }

    /**
     * Returns cancelled with no intent, so the caller receives no tooth.
     */
    override fun showToothChoice() {
        setResultCode(resultCanceled())
        finishActivity()
    }

    /**
     * Chip taps land here with the status string of the tapped condition.
     */
    fun selectToothState(status: String) = presenter.toothAddEditDelegate.setState(status)

    override fun onClick(view: View) {
        when (view.id) {
            // The delete button clears the tooth through the delegate and does not finish the
            // screen itself.
            ResourceIds.fte_btn_delete -> {
                presenter.toothAddEditDelegate.reset()
            }
        }
    }

    // Names a tooth by its position within the quadrant, from the two-digit tooth number
    fun getToothName(
        context: Context,
        toothNumber: Long,
    ): String = when {
        // Only the second digit picks the name. For example, 36 falls in this chain at
        // tooth_name_sixth. Numbers outside 11–18, 21–28, 31–38 and 41–48, such as 19 or 51, fall
        // through to an empty string.
        toothNumber == 11L || toothNumber == 21L || toothNumber == 31L || toothNumber == 41L -> {
            context.getString(StringRes.tooth_name_first)
        }

        toothNumber == 12L || toothNumber == 22L || toothNumber == 32L || toothNumber == 42L -> {
            context.getString(StringRes.tooth_name_second)
        }

        toothNumber == 13L || toothNumber == 23L || toothNumber == 33L || toothNumber == 43L -> {
            context.getString(StringRes.tooth_name_third)
        }

        toothNumber == 14L || toothNumber == 24L || toothNumber == 34L || toothNumber == 44L -> {
            context.getString(StringRes.tooth_name_fourth)
        }

        toothNumber == 15L || toothNumber == 25L || toothNumber == 35L || toothNumber == 45L -> {
            context.getString(StringRes.tooth_name_fifth)
        }

        toothNumber == 16L || toothNumber == 26L || toothNumber == 36L || toothNumber == 46L -> {
            context.getString(StringRes.tooth_name_sixth)
        }

        toothNumber == 17L || toothNumber == 27L || toothNumber == 37L || toothNumber == 47L -> {
            context.getString(StringRes.tooth_name_seventh)
        }

        toothNumber == 18L || toothNumber == 28L || toothNumber == 38L || toothNumber == 48L -> {
            context.getString(StringRes.tooth_name_eighth)
        }

        else -> ""
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only after super.onViewCreated, once the layout views exist.
        setupListeners()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the apply action, which onOptionsItemSelected matches by ResourceIds.action_apply.
        inflater.inflate(MenuRes.apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.action_apply) {
            // Both notes are pushed into the delegate before applyChanges, so it works with the
            // current field text rather than older values. Other items fall through to super.
            presenter.toothAddEditDelegate.setAfterTreatment(afterTreatmentView.text.toString())
            presenter.toothAddEditDelegate.setBeforeTreatment(beforeTreatmentView.text.toString())
            presenter.toothAddEditDelegate.applyChanges()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun updateApplyButton() {
        // The delete button shows while at least one note has text. For example, with both fields
        // empty it is hidden.
        deleteButton.setVisible(beforeTreatmentView.text.isNotEmpty() || afterTreatmentView.text.isNotEmpty())
    }
}
