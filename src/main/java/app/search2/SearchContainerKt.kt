package app.search2

import android.view.ViewGroup
import android.widget.EditText
import resources.IdResources

/**
 * Bind container state and clicks to its query view
 */
fun ViewGroup.bindSearchContainer() {
    // The container must hold search_et_query, otherwise the next call throws. This replaces any
    // existing focus listener on that view.
    val query = findViewById<EditText>(IdResources.search_et_query)

    // Listen to [queryView] focus change
    query.setOnFocusChangeListener { _, hasFocus ->
        // Update container state
        isActivated = hasFocus
    }

    // Focus query view on container click
    setOnClickListener { _ ->
        // If [queryView] has no focus yet
        if (!query.isFocused) {
            // Request focus
            query.requestFocus()
        }
    }
}
