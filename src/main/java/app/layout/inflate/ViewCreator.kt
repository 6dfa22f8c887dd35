/*
 * Builds a View from a tag name, context and attributes under an optional parent, or returns null.
 */
package app.layout.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface ViewCreator {
    fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View?
}
