package app.size

import android.view.View

/** A [SizeResolver] that uses [subtractPadding] to compute the size of a [View].  */
internal class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

  override fun equals(other: Any?) = this === other ||
      (other is RealViewSizeResolver<*> && view == other.view && subtractPadding == other.subtractPadding)

  /**
   * Both fields are combined so that resolvers equal by view and subtractPadding hash alike.
   */
  override fun hashCode() = view.hashCode() * 31 + subtractPadding.hashCode()
}
