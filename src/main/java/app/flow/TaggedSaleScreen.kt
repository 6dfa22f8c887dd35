/*
 * Pairs the tagged presenter contract for ProgramSaleView with program id receiving.
 */
package app.flow

import app.mvp.TaggedPresenter
import galrarel.ProgramIdReceiver

interface TaggedSaleScreen<View: ProgramSaleView>
: TaggedPresenter<View>, ProgramIdReceiver
