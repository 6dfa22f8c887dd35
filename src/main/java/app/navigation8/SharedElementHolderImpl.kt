package app.navigation8

import java.lang.ref.WeakReference

class SharedElementHolderImpl : SharedElementHolder {

	/**
	 * Weak, so a queued command never keeps the view alive. Reads may return null after garbage
	 * collection.
	 */
	var sharedElementRef: WeakReference<SharedElement?> = WeakReference(null)

	override var sharedElement: SharedElement?
		get() = sharedElementRef.get()
		set(value) {
			sharedElementRef = WeakReference(value)
		}
}
