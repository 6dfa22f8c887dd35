/*
 * Dialog for choosing how an event repeats: a period count and a repeat type. The starting values
 * come from the fragment arguments, defaulting to 1 and DAY. onCreateDialog builds the picker view
 * and keeps its helper. The OK button reads the helper's current values and sends them to the host
 * through RepetitionDialogCallbacks. Cancel just closes the dialog without a callback.
 */
package app.events.edit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.design.StringRes
import app.ui.common.ThemeProvider
import app.extensions.getLayoutInflater
import app.extensions.intArgument
import app.extensions.serializableArgument
import app.koin2.getKoinScope
import me.ondoc.patient.data.models.vm.RepeatEventType
import kotlin.properties.Delegates

class RepetitionDialogFragment : DialogFragment() {

    private val repetitionType: RepeatEventType by serializableArgument(EXTRA_REPETITION_TYPE, RepeatEventType.DAY)

    private val repetitionPeriod: Int by intArgument(EXTRA_REPETITION_PERIOD, 1)

    /**
     * Set during onCreateDialog; reading it earlier throws, which the OK click cannot do because
     * the dialog exists only after it is set.
     */
    private var viewHelper: RepetitionViewHelper by Delegates.notNull()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext(), getKoinScope().get<ThemeProvider>().dialogTheme())
            .setTitle(StringRes.message_dialog_repetition_event)
            .setView(createContentView(repetitionPeriod, repetitionType))
            .setPositiveButton(StringRes.ok, this::onPositiveClick)
            .setNegativeButton(StringRes.cancel, null)
            .create()

    private fun onPositiveClick(di: DialogInterface, i: Int) {

        // The host is the parent fragment if there is one, else the activity
        with((parentFragment ?: activity) as RepetitionDialogCallbacks) {

            onRepetitionSelected(Pair(viewHelper.type, viewHelper.period))

        }

    }

    private fun createContentView(repetitionPeriod: Int, repetitionType: RepeatEventType): View {

        // A throwaway FrameLayout serves as parent so the layout's params are resolved while
        // nothing is attached.
        val viewHelper = RepetitionViewHelper.create(requireContext().getLayoutInflater(), FrameLayout(requireContext()))

        this@RepetitionDialogFragment.viewHelper = viewHelper

        viewHelper.bind(repetitionPeriod, repetitionType)

        return viewHelper.itemView

    }


    companion object RepetitionDialogFactory {

        private const val EXTRA_REPETITION_TYPE = "extra_repetition_type"

        private const val EXTRA_REPETITION_PERIOD = "extra_repetition_period"

        /**
         * Null inputs get the same defaults as the argument delegates, so reading the arguments
         * always yields concrete values.
         */
        fun newInstance(repetitionPeriod: Int?, repetitionType: RepeatEventType?): RepetitionDialogFragment {

            val args = Bundle()

            args.putInt(EXTRA_REPETITION_PERIOD, repetitionPeriod ?: 1)

            args.putSerializable(EXTRA_REPETITION_TYPE, repetitionType ?: RepeatEventType.DAY)

            return RepetitionDialogFragment().apply { arguments = args }

        }

    }

}
