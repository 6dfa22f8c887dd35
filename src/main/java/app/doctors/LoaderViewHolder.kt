/*
 * Declares a view holder for a loader row with no binding logic.
 */
package app.doctors

import androidx.recyclerview.widget.RecyclerView
import ui.singletons.LoaderBinding

internal class LoaderViewHolder(
    binding: LoaderBinding,
) : RecyclerView.ViewHolder(binding.root)
