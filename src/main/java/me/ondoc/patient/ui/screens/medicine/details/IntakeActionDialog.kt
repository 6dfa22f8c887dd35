/*
 * Shows the intake actions allowed for a medication's current status as a coloured list and passes
 * the picked action, with its intake time id, to the host. newInstance stores the status ordinal
 * and the time id in the fragment arguments. onCreateDialog reads them back, looks up the actions
 * and hands them to IntakeActionAdapter. A click resolves the action by its position in that same
 * list.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dialogs.BaseDialogFragment as ReducerScope
import core.StringRes
import app.extensions.getColorCompat
import app.ui.ext.getColor
import app.extensions.getLayoutInflater
import me.ondoc.patient.data.models.MedicationIntakeAction
import me.ondoc.patient.data.models.MedicationStatus
import me.ondoc.patient.data.models.color
import app.medical.delegate.MedicationActionListener as MedicationIntakeDialogCallbacks
import app.resources2.LayoutIds
import app.res.StyleIds

class IntakeActionDialog : ReducerScope() {
    private var actions: List<MedicationIntakeAction>? = null
    private val itemClickListener =
        DialogInterface.OnClickListener { di, i -> onActionSelected(di, i) }

    /**
     * -1 stands for an absent time id, and onActionSelected skips the callback while the id holds
     * it.
     */
    private var intakeTimeId: Long = -1

    /**
     * The same style is passed to AlertDialog.Builder below through theme.
     */
    override fun getTheme(): Int = StyleIds.AlertDialogThemeNew

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null arguments bundle gives -1 here and status ordinal 0 below.
        intakeTimeId = arguments?.getLong("TIME_ID_OUT_STATE") ?: -1
        actions = MedicationIntakeAction.getActionsByStatus(
            MedicationStatus.values()[arguments?.getInt("CURRENT_INTAKE_STATUS_OUT_STATE") ?: 0]
        )
        // The labels are collected but the dialog shows the actions through the adapter.
        val labels: MutableList<String> = mutableListOf()
        actions?.forEach { item ->
            labels.add(getString(item.label))
        }
        // actions must be non-null at this point, or the !! throws.
        val adapter = IntakeActionAdapter(
            items = actions!!,
            context = requireContext()
        )
        return AlertDialog.Builder(requireActivity(), theme)
            .setTitle(StringRes.notifications_medicament)
            .setAdapter(adapter, itemClickListener)
            .setPositiveButton(StringRes.cancel, null)
            .create()
    }

    private fun onActionSelected(dialog: DialogInterface, which: Int) {
        // which is the row position, and it matches the adapter's order because both use the same
        // actions list.
        val action = actions?.get(which)
        val timeId = intakeTimeId
        // The host must implement MedicationIntakeDialogCallbacks, because the hard cast throws
        // ClassCastException otherwise.
        if (action != null && timeId != -1L) {
            ((parentFragment ?: activity) as MedicationIntakeDialogCallbacks).onIntakeAction(
                action,
                timeId
            )
        }
        // Dismisses whether or not the callback ran.
        this.dialog?.dismiss()
    }

    private class IntakeActionAdapter(
        private val items: List<MedicationIntakeAction>,
        private val context: Context
    ) : BaseAdapter() {
        /**
         * Inflates a new row on each call and tints the label with the colour resource of its
         * action.
         */
        private fun getItemView(position: Int, parent: ViewGroup): View {
            val view = context.getLayoutInflater()
                .inflate(LayoutIds.item_medication_intake_action, parent, false)
            val action = items[position]
            val tvLabel = view.findViewById<TextView>(android.R.id.text1)
            tvLabel.setTextColor(context.getColorCompat(action.color))
            tvLabel.text = context.getString(action.label)
            return view
        }

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any = items[position]

        /**
         * The action's enum ordinal serves as the row id.
         */
        override fun getItemId(position: Int): Long = items[position].ordinal.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getItemView(position, parent)
        }
    }

    companion object {
        fun newInstance(
            currentIntakeStatus: MedicationStatus,
            timeId: Long
        ): IntakeActionDialog {
            val dialog = IntakeActionDialog()
            val args = Bundle()

            // These keys must match the ones read in onCreateDialog.
            args.putInt("CURRENT_INTAKE_STATUS_OUT_STATE", currentIntakeStatus.ordinal)
            args.putLong("TIME_ID_OUT_STATE", timeId)
            dialog.arguments = args
            return dialog
        }
    }
}
