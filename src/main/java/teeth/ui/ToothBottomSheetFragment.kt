/*
 * Bottom sheet showing one tooth's condition. newInstance stores the tooth fields in the fragment
 * arguments under string keys. onCreateView inflates a container layout. onViewCreated then reads
 * the same keys back and adds a heading text followed by a tooth view. That view comes from
 * createToothView, which builds a fresh ToothModel and binds it through a new ToothViewHolder.
 */
package teeth.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.common.DimenIds
import app.common.StringRes
import app.extensions.getDimensionPixelSize as getDimensionPixelSize2
import app.extensions.getLayoutInflater
import app.observable.ObservableFactory
import app.res.StyleIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setMediumFont
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dent.tooth.ToothViewHolder
import me.ondoc.data.models.ToothModel

class ToothBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The key strings here must match those read in onViewCreated, or the values come back as
         * defaults.
         */
        fun newInstance(tooth: ToothModel, showHistoryButton: Boolean): ToothBottomSheetFragment {
            val args = Bundle()
            args.putLong("TOOTH_ID_EXTRA", tooth.id)
            args.putLong("TOOTH_NUMBER_EXTRA", tooth.number)
            args.putLong("TOOTH_DATE_EXTRA", tooth.creationTime)
            args.putString("TOOTH_STATE_EXTRA", tooth.state)
            args.putString("TOOTH_BEFORE_TREATMENT_EXTRA", tooth.beforeTreatment)
            args.putString("TOOTH_AFTER_TREATMENT_EXTRA", tooth.afterTreatment)
            args.putBoolean("SHOW_HISTORY_BUTTON_EXTRA", showHistoryButton)
            val fragment = ToothBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Replaced on every createToothView call, so it refers to the most recently built tooth view.
     */
    var viewHelper: ToothViewHolder by ObservableFactory.createObservable()

    fun createToothView(number: Long, madeAt: Long, state: String?, beforeTreatment: String?,
            afterTreatment: String?): View {
        // A detached FrameLayout serves as the parent; the returned itemView is added to the
        // sheet's container by onViewCreated.
        viewHelper =
                ToothViewHolder.create(inflater = requireContext().getLayoutInflater(),
                        parent = FrameLayout(requireContext()))

        val tooth = ToothModel()
        tooth.creationTime = madeAt
        tooth.number = number
        // A null state keeps the default state of a new ToothModel.
        tooth.state = state ?: tooth.state
        tooth.beforeTreatment = beforeTreatment
        tooth.afterTreatment = afterTreatment
        viewHelper.bind(tooth)
        return viewHelper.itemView
    }

    override fun getTheme(): Int {
        return StyleIds.RoundedBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_bottom_sheet_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The -1 default applies only when arguments are null; with arguments but no key, getLong
        // returns 0.
        val toothNumber = arguments?.getLong("TOOTH_NUMBER_EXTRA") ?: -1L
        // State falls back to "" rather than null, so createToothView's null fallback is not
        // reached from here.
        val toothState = arguments?.getString("TOOTH_STATE_EXTRA") ?: ""
        val toothBeforeTreatment = arguments?.getString("TOOTH_BEFORE_TREATMENT_EXTRA")
        val toothAfterTreatment = arguments?.getString("TOOTH_AFTER_TREATMENT_EXTRA")
        val toothMadeAt = arguments?.getLong("TOOTH_DATE_EXTRA") ?: -1L

        // The inflated fragment_bottom_sheet_container layout must contain a view with this id, or
        // the addView calls below fail.
        val container = view.findViewById<ViewGroup>(ResourceIds.container)

        // The heading is added before the tooth view, so it comes first in the container.
        val textView = TextView(context)
        val paddingDimen = getDimensionPixelSize2(DimenIds.margin_default)
        textView.setText(StringRes.tooth_condition)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setPadding(paddingDimen, paddingDimen, paddingDimen, paddingDimen)
        textView.setMediumFont()
        container.addView(textView)

        container.addView(createToothView(toothNumber, toothMadeAt, toothState, toothBeforeTreatment,
                toothAfterTreatment))
    }

}
