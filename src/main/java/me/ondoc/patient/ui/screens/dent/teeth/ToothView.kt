/*
 * Draws one tooth. updateTooth sets a per-number drawable as the background and turns a state
 * string into a custom drawable state, which reaches that background through refreshDrawableState.
 * The view sizes itself to the background, so it stays 0×0 until a recognised tooth number is set.
 */
package me.ondoc.patient.ui.screens.dent.teeth

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import res.BalanceBlockState
import app.res.DrawableIds

class ToothView(context: Context, attributeSet: AttributeSet?): View(context, attributeSet) {

    companion object {
        /**
         * Each array holds one attribute and is merged into the drawable state for its matching
         * toothState string; lazy creation defers building it until first use.
         */
        private val requiresTreatmentStateIds by lazy {
            intArrayOf(BalanceBlockState.tooth_state_requires_treatment)
        }

        private val curedStateIds by lazy {
            intArrayOf(BalanceBlockState.tooth_state_cured)
        }

        private val removedStateIds by lazy {
            intArrayOf(BalanceBlockState.tooth_state_removed)
        }
    }

    /**
     * -1 matches no case in updateBackground, so until updateTooth is called this class sets no
     * background.
     */
    private var toothNumber: Long = -1
    /**
     * "normal" matches no case in onCreateDrawableState, so it adds no custom state.
     */
    private var toothState: String = "normal"

    /**
     * Only the 32 values 11–18, 21–28, 31–38 and 41–48 map to a drawable; any other number returns
     * early, leaving the previous background in place.
     */
    fun updateBackground() {
        background = when(toothNumber) {
            11L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_11)
            12L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_12)
            13L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_13)
            14L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_14)
            15L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_15)
            16L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_16)
            17L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_17)
            18L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_18)
            21L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_21)
            22L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_22)
            23L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_23)
            24L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_24)
            25L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_25)
            26L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_26)
            27L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_27)
            28L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_28)
            31L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_31)
            32L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_32)
            33L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_33)
            34L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_34)
            35L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_35)
            36L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_36)
            37L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_37)
            38L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_38)
            41L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_41)
            42L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_42)
            43L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_43)
            44L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_44)
            45L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_45)
            46L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_46)
            47L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_47)
            48L  -> ContextCompat.getDrawable(context, DrawableIds.ic_tooth_48)
              else -> return
        }
    }

    /**
     * The background is replaced before refreshDrawableState, which rebuilds the state through
     * onCreateDrawableState and pushes it to the new drawable; without the refresh a changed
     * toothState would not show.
     */
    fun updateTooth(toothNumber: Long, toothState: String) {
        this.toothNumber = toothNumber
        this.toothState = toothState
        updateBackground()
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Four extra slots are reserved although at most one attribute is merged;
        // mergeDrawableStates writes into this array and needs the spare room.
        val states = super.onCreateDrawableState(extraSpace + 4)
        // Matching is exact: "cured" adds tooth_state_cured, while an unknown or differently cased
        // string adds nothing.
        when(toothState) {
            "cured" -> View.mergeDrawableStates(states, curedStateIds)
            "requires_treatment" -> View.mergeDrawableStates(states, requiresTreatmentStateIds)
            "removed" -> View.mergeDrawableStates(states, removedStateIds)
        }
        return states
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // layoutParams here is the background drawable, not layout parameters.
        val layoutParams = background
        // Measure specs from the parent are ignored; the size is the drawable's minimum width and
        // height, or 0×0 when there is no background.
        val widthSize = layoutParams?.minimumWidth ?: 0
        val heightSize = layoutParams?.minimumHeight ?: 0
        setMeasuredDimension(widthSize, heightSize)
    }

}
