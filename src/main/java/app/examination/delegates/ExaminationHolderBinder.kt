package app.examination.delegates

import me.ondoc.patient.ui.screens.examinations.editing.LinkViewHolder

/**
 * Binds an examination editing holder.
 */
interface ExaminationHolderBinder {

    /**
     * Bind the holder.
     */
    fun bind(holder: LinkViewHolder)
}
