package app.ui.ext

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/** Applies a text appearance style resource to this view, on every API level. */
fun TextView.applyTextAppearance(@StyleRes resId: Int) = TextViewCompat.setTextAppearance(this, resId)
