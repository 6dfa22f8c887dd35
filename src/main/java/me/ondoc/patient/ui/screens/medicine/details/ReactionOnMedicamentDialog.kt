/*
 * Shows a single-choice dialog listing every MedicamentReactionType, with each row tinted with
 * that type's color and icon. ReactionAdapter builds the rows from the values in declaration
 * order, so a tapped row's position is also the enum ordinal. onReactionSelected maps that
 * position back to the type and passes it to the host, which must implement
 * MedicamentReactionListener. The host then receives the choice and the dialog closes, while the
 * negative button only closes it.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import common.StringRes
import app.ui.common.ThemeProvider
import app.res.ColorIds
import app.dialogs.BaseDialogFragment
import app.ui.ext.setStartDrawable
import app.extensions.getColorCompat
import app.extensions.getDrawableCompat
import app.extensions.getLayoutInflater
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.koin2.getKoinScope
import me.ondoc.patient.data.models.MedicamentReactionType
import app.medical.delegate.MedicamentReactionListener
import theme.AttrIds

/**
 * Dialog for choosing reaction to medicament
 */
public class ReactionOnMedicamentDialog : BaseDialogFragment() {

    /** Create dialog fragment */
    public companion object {
        /**
         * Takes no arguments and puts nothing in a Bundle, so every instance is built the same
         * way.
         */
        public fun create(): ReactionOnMedicamentDialog = ReactionOnMedicamentDialog()

        /**
         * Discard only dismisses, and the host listener is not called, so the host cannot tell a
         * cancel from a dialog that was never shown.
         */
        private fun onDiscardClicked(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * A bound reference to onReactionSelected, so the dialog's item clicks reach this fragment
     * instance.
     */
    private val reactionListener = DialogInterface.OnClickListener(::onReactionSelected)

    private fun onReactionSelected(dialog: DialogInterface, which: Int) {
        // The host is the parent fragment if there is one, otherwise the activity
        val listener: MedicamentReactionListener =
            (parentFragment ?: activity) as MedicamentReactionListener

        // which is the tapped row's position, and rows follow values() order, so position 0 gives
        // the first constant. A host that implements neither interface makes the cast above throw
        // ClassCastException.
        listener.onReactionSelected(MedicamentReactionType.values()[which])

        this.dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built from the same values() order that onReactionSelected indexes into, so adapter
        // positions and ordinals stay aligned.
        val types: List<MedicamentReactionType> = MedicamentReactionType.values().toList()

        val adapter: ReactionAdapter = ReactionAdapter(types, requireContext())

        // The dialog theme comes from the ThemeProvider in this fragment's Koin scope.
        val themeProvider: ThemeProvider = getKoinScope(this).get<ThemeProvider>()

        val dialog = AlertDialog.Builder(requireContext(), themeProvider.themeResId)
            .setTitle(StringRes.medicine_reaction_to_medication_title)
            .setAdapter(adapter, reactionListener)
            .setNegativeButton(StringRes.discard, DialogInterface.OnClickListener(::onDiscardClicked))
            .create()
        return dialog
    }

    /**
     * Adapter for reactions dialog
     * @param items [List] containing all possible types of reactions
     * @param context [Context] to get resources, views etc.
     */
    public class ReactionAdapter(val items: List<MedicamentReactionType>, val context: Context) : BaseAdapter() {

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any = items[position]

        /**
         * The ordinal serves as the stable row id.
         */
        override fun getItemId(position: Int): Long = items[position].ordinal.toLong()

        /**
         * convertView is ignored, so every call inflates a new row instead of reusing one.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = getItemView(position, parent)

        @Suppress("DEPRECATION")
        private fun getItemView(position: Int, parent: ViewGroup): View {
            val itemView: View = context.getLayoutInflater()
                .inflate(LayoutIds.item_reaction_on_medicament, parent, false)
            val itemData: MedicamentReactionType = items[position]

            val itemTextView: TextView = itemView.findViewById(android.R.id.text1)

            val arrowView: View = itemView.findViewById(ResourceIds.root)
            // The type's color string is parsed and painted over the row background, and
            // Color.parseColor throws IllegalArgumentException on a malformed string.
            arrowView.background.setColorFilter(Color.parseColor(itemData.color), PorterDuff.Mode.SRC_ATOP)

            // UNKNOWN uses AttrIds.accent and every other type uses white, and the chosen value
            // tints both the icon and the label text.
            val drawableColor: Int =
                if (itemData == MedicamentReactionType.UNKNOWN) AttrIds.accent else ColorIds.white
            // If no drawable is returned, the text view gets a null start drawable and shows no
            // icon.
            val drawable: Drawable? = context.getDrawableCompat(itemData.iconRes)
            drawable?.setColorFilter(context.getColorCompat(drawableColor), PorterDuff.Mode.SRC_ATOP)
            itemTextView.setStartDrawable(drawable)
            itemTextView.setTextColor(context.getColorCompat(drawableColor))
            itemTextView.setText(itemData.typeLabel)
            return itemView
        }

    }
}
