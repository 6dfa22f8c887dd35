package app.navigation8

import android.view.View
import java.lang.ref.WeakReference

class SharedElementHolderImpl : SharedElementHolder {

	/**
	 * Only the view is weak, so a queued command never keeps it alive; the element is built again
	 * from it and its transition name on read. Reads return null once the view has been collected.
	 */
	var sharedElementRef: WeakReference<View?> = WeakReference(null)
	private var transitionName: String? = null

	override var sharedElement: SharedElement?
		get() = sharedElementRef.get()?.let { view -> transitionName?.let { SharedElement(view, it) } }
		set(value) {
			sharedElementRef = WeakReference(value?.sharedView)
			transitionName = value?.transitionName
		}
}
