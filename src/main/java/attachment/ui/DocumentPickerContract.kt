/*
 * Activity-result contract that opens an ACTION_GET_CONTENT picker for openable documents,
 * filtered by MIME types, and returns the chosen Uri.
 */
package attachment.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

internal class DocumentPickerContract:
    ActivityResultContract<Array<String>, @JvmSuppressWildcards Uri?>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (input.size == 1) input[0] else "*/*")
            .apply {
                if (input.isNotEmpty()) {
                    putExtra(Intent.EXTRA_MIME_TYPES, input)
                }
            }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Returns null on cancel or on a missing intent.
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
