/*
 * Bottom-sheet dialog that lists consultation types from its arguments and reports the one the
 * user taps. newInstance stores the type strings in the arguments bundle. onViewCreated reads them
 * back, keeps only "chat" and "video", turns each into an Item with a title and icon, and hands
 * the list to the adapter. A tap on a row passes the row's type string back through
 * onItemSelected, which notifies a ConsultationTypeListener and closes the dialog.
 */
package app.barcode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.strings.StringRes
import app.viewfinder.fragmentView
import app.widgets.BaseListAdapter2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ConsultationTypeDialog : BottomSheetDialogFragment() {

    private val recyclerView by fragmentView<RecyclerView>(ResourceIds.dst_recycler)
    private val titleView by fragmentView<TextView>(ResourceIds.dst_title)

    /**
     * Only "chat" and "video" have an Item mapping; any other string throws
     * NoWhenBranchMatchedException, so callers must filter first, as onViewCreated does.
     */
    fun toConsultationItem(type: String): Item {
        return when (type) {
            "chat" -> Item(
                    type = type,
                    title = StringRes.event_type_chat,
                    icon = DrawableIds.ic_consultation_chat_accent)
            "video" -> Item(
                    type = type,
                    title = StringRes.consultations_video,
                    icon = DrawableIds.ic_video_consultation)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.dialog_specialization_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.setText(StringRes.select_type)
        // Example: ["chat", "phone", "video"] is filtered to ["chat", "video"], which gives two
        // Items in the same order. Missing arguments or a missing key leave this null, and
        // duplicates are kept.
        val consultationTypes = arguments
                ?.getStringArrayList(argKey)
                ?.filter { it == "video" || it == "chat" }
                ?.map { toConsultationItem(it) }
        // The parent fragment is checked first. If it exists but does not implement the listener,
        // the activity is not tried. The dialog is dismissed after every tap, even when nobody is
        // notified.
        val onItemSelected: (String) -> Unit = { type ->
            val listener = parentFragment ?: activity
            if (listener is ConsultationTypeListener) {
                listener.onConsultationTypeSelected(type)
            }
            dismiss()
        }
        // When consultationTypes is null, items is never assigned, so the adapter keeps whatever
        // list it starts with.
        recyclerView.adapter = ConsultationTypeAdapter(requireContext(), onItemSelected).apply {
            if (consultationTypes != null) {
                items = consultationTypes
            }
        }
    }

    companion object {

        private const val argKey = "CONSULTATION_TYPES"

        /**
         * Types travel in the fragment's arguments bundle, so the list is still there when Android
         * recreates the fragment.
         */
        fun newInstance(consultationTypes: ArrayList<String>): ConsultationTypeDialog {
            return ConsultationTypeDialog().also {
                it.arguments = Bundle().apply {
                    putStringArrayList(argKey, consultationTypes)
                }
            }
        }
    }

    /**
     * title and icon hold Android resource ids, not text or images. type is the raw string passed
     * back on selection.
     */
    data class Item(
            val type: String,
            val title: Int,
            val icon: Int
    )

    class ConsultationTypeAdapter(
            context: Context,
            val onItemSelected: ((String) -> Unit)?
    ) : BaseListAdapter2<Item>(context) {

        /**
         * Ids come from the data-class hashCode over type, title and icon. Two identical Items
         * therefore share the same id.
         */
        override val itemIdProvider: (Item) -> Long = {
            it.hashCode().toLong()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ConsultationTypeViewHolder(inflater.inflate(LayoutIds.item_consultation_type_dialog, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ConsultationTypeViewHolder).bind(getItem(position), onItemSelected)
        }

        class ConsultationTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(item: Item, listener: ((String) -> Unit)?) {
                itemView.findViewById<TextView>(ResourceIds.ictd_title).setText(item.title)
                itemView.findViewById<ImageView>(ResourceIds.ictd_icon).setImageResource(item.icon)
                // The click passes the bound item's type string, not its position, so the callback
                // does not depend on list order.
                itemView.setOnClickListener { listener?.invoke(item.type) }
            }
        }
    }
}
