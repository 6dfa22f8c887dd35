package app.dialogs

import androidx.appcompat.app.AppCompatDialogFragment

/** Common base of the app's dialog fragments; each builds its dialog in onCreateDialog. */
open class BaseDialogFragment : AppCompatDialogFragment()
