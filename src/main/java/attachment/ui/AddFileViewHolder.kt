/*
 * Forwards each tap on the add-file button to onAddNewFileClicked.
 */
package attachment.ui

import androidx.recyclerview.widget.RecyclerView
import databinding.AddFileItemBinding

internal class AddFileViewHolder(
    binding: AddFileItemBinding,
    private val onAddNewFileClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.addFileButton.setOnClickListener {
            onAddNewFileClicked()
        }
    }
}
