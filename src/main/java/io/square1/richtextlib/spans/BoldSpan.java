/*
 * Span that always styles text bold by passing Typeface.BOLD to StyleSpan, with a static parcel
 * creator and a class-wide type value.
 */
package io.square1.richtextlib.spans;

import android.graphics.Typeface;
import android.os.Parcelable;

import dp.BalanceBlockState;

import io.square1.richtextlib.util.UniqueId;

public class BoldSpan extends StyleSpan {
    public static final Parcelable.Creator<BoldSpan> CREATOR
            = BalanceBlockState.create(BoldSpan.class);

    /**
     * Set once when the class loads, so every BoldSpan shares this value.
     */
    public static final int TYPE = UniqueId.getType();

    public BoldSpan(){
        super(Typeface.BOLD);
    }
}
