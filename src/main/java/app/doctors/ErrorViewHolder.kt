/*
 * Declares a view holder for an error row with no binding logic.
 */
package app.doctors

import androidx.recyclerview.widget.RecyclerView
import ui.singletons.ErrorBinding

internal class ErrorViewHolder(
    binding: ErrorBinding,
) : RecyclerView.ViewHolder(binding.root)
