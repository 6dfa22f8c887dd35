package app.navigation8

interface SharedElementHolder {

	/**
	 * Null when none was set, or in SharedElementHolderImpl once its view has been collected.
	 */
	var sharedElement: SharedElement?
}
