package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose content is the view binding vbFactory inflates; [binding] is there from
 * onCreateView until onDestroyView. bind makes the binding when the sheet's view came otherwise.
 */
abstract class BaseBindingBottomSheet<VB : ViewBinding>(
    private val vbFactory: (LayoutInflater) -> VB,
    private val bind: (View) -> VB,
) : BottomSheetDialogFragment() {

    private var viewBinding: VB? = null

    val binding: VB
        get() = checkNotNull(viewBinding) { "The binding of ${this::class.simpleName} is used outside its view's life" }

    fun requireBinding(): VB = binding

    /** The arguments the sheet was made with; throws when there are none. */
    fun requireArgs(): Bundle = requireArguments()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        vbFactory(inflater).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (viewBinding == null) viewBinding = bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
