/*
 * Lays out an optional title text above a RecyclerView of linked records in a vertical stack. The
 * editing flag comes from XML attributes once, in init. Items and the record type can be set
 * before any adapter exists: they are kept in fields and handed over when setCallbacks builds the
 * adapter. After that, each setter updates its field and also forwards to the adapter.
 */
package me.ondoc.platform.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.StyleableIds
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import medrecord.ui.MedRecordAdapter
import medrecord.ui.MedRecordAdapterCallbacks

/**
 * Titled list of the medical records linked to a record; in editing mode it ends with an add row.
 */
class MedRecordConnectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Read once from the is_editing attribute, false when absent, and passed to every adapter this
     * view builds.
     */
    private val isEditing: Boolean
    private val list = RecyclerView(context)
    /**
     * Null until setCallbacks runs, so setItems, setMedRecordType and refresh only store values or
     * do nothing before then.
     */
    private var adapter: MedRecordAdapter? = null
    private var items: List<LocalGarneZoRecordModel> = emptyList()
    private var medRecordType: MedRecordType? = null

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, StyleableIds.MedRecordConnectionsView)
        isEditing = a.getBoolean(StyleableIds.MedRecordConnectionsView_is_editing, false)
        val title = a.getString(StyleableIds.MedRecordConnectionsView_connections_title)
        a.recycle()
        if (title != null) addView(TextView(context).apply { text = title })
        list.layoutManager = LinearLayoutManager(context)
        // Turned off so the list does not scroll by itself inside a scrolling parent.
        list.isNestedScrollingEnabled = false
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Each call builds a new adapter that replaces the old one, applying the stored type before
     * the stored items.
     */
    fun setCallbacks(callbacks: MedRecordAdapterCallbacks) {
        adapter = MedRecordAdapter(context, callbacks, isEditing).also {
            medRecordType?.let(it::setMedRecordType)
            it.replaceItems(items)
            list.adapter = it
        }
    }

    /**
     * Stored as well, so a later setCallbacks fills its new adapter with these items.
     */
    fun setItems(items: List<LocalGarneZoRecordModel>) {
        this.items = items
        adapter?.replaceItems(items)
    }

    fun setMedRecordType(medRecordType: MedRecordType) {
        this.medRecordType = medRecordType
        adapter?.setMedRecordType(medRecordType)
    }

    /**
     * Redraws the current rows, for changes made inside the shown models without a new list.
     */
    fun refresh() {
        adapter?.notifyDataSetChanged()
    }
}
