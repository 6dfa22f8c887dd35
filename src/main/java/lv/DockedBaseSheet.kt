package lv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A binding bottom sheet that opens fully expanded and skips the collapsed state; [args] are the
 * arguments it was created with.
 */
abstract class DockedBaseSheet<VB : ViewBinding>(
    vbFactory: (LayoutInflater) -> VB,
    bind: (View) -> VB,
) : BaseBindingBottomSheet<VB>(vbFactory, bind) {

    protected val args: Bundle
        get() = requireArguments()

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
