package base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment inflated from layoutId whose view binding is made by vbFactory once the view exists
 * and dropped with the view; [binding] throws outside that span.
 */
abstract class ExpiredTimeState<VB : ViewBinding>(
    @LayoutRes layoutId: Int,
    private val vbFactory: (View) -> VB,
) : Fragment(layoutId) {

    private var viewBinding: VB? = null

    val binding: VB
        get() = checkNotNull(viewBinding) { "The binding of ${this::class.simpleName} is used outside its view's life" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = vbFactory(view)
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
