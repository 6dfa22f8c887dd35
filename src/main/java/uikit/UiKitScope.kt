package uikit

/** Receiver of the kit's standalone components (DateButton, Indicator). */
object UiKitScope
