/*
 * Click-listener helpers that give a view a transition name and pass a SharedElement holding that
 * view and name to the callback, so the view can act as a shared-element source.
 */
package screen.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation8.SharedElement
import me.ondoc.patient.core.ui.vm.ListItem

fun View.setFragmentTransitionClickListener(parentFragment: Fragment, onClickListener: (SharedElement) -> Unit) {
    // The name combines the fragment class name and the view ID, so equal IDs on different screens
    // give different names.
    setTransitionClickListener(
        transitionName = "transition:${parentFragment.javaClass.name}:$id",
        onClickListener = onClickListener,
    )
}

fun View.setTransitionClickListener(transitionName: String, onClickListener: (SharedElement) -> Unit) {
    this.transitionName = transitionName
    setOnClickListener {
        onClickListener(SharedElement(this, transitionName))
    }
}

fun View.setItemTransitionClickListener(
    viewHolder: RecyclerView.ViewHolder,
    listItem: ListItem,
    onClickListener: (SharedElement) -> Unit,
) {
    setTransitionClickListener(
        transitionName = "transition:${viewHolder.javaClass.name}:${listItem.id}",
        onClickListener = onClickListener,
    )
}
