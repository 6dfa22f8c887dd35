package picker

import android.content.Context
import android.view.LayoutInflater
import app.issues.binding.SelectFileSourceBinding
import app.media.picker.MediaPickerView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Asks where an attachment comes from (a photo from the gallery or a document) and starts that
 * pick through [picker].
 */
fun showFilePicker(context: Context, picker: MediaPickerView) {
    val dialog = BottomSheetDialog(context)
    val binding = SelectFileSourceBinding.inflate(LayoutInflater.from(context), null, false)
    binding.photoText.setOnClickListener {
        dialog.dismiss()
        picker.pickImage()
    }
    binding.docText.setOnClickListener {
        dialog.dismiss()
        picker.pickFile()
    }
    binding.cancelButton.setOnClickListener { dialog.dismiss() }
    dialog.setContentView(binding.root)
    dialog.show()
}
