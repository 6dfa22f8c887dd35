/*
 * Acts as a (RowScope, Composer, Int) callback that hands t1_2.a a click callback and
 * ComposableSingletons.applyIconLambda. The click callback dispatches NavigationBack to the form
 * event.
 */
package app.navigation.scaffold

import e0.RowScope
import app.booking.state2.FormEvent
import v0.t1_2
import y0.Composer
import y0.ComposerKt

class NavigationBarContent(
    private val formEvent: FormEvent
) : (RowScope, Composer, Int) -> Unit {

    fun renderNavigationBar(
        navigationBar: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // The early exit depends on both tests. With changed 0x10 the mask gives 0x10, so the exit
        // is taken if composer.j() is true; with 0x11 the mask gives 0x11, so rendering always
        // proceeds.
        if ((changed and 0x51) == 0x10 && composer.j()) {
            composer.K()
            return
        }
        if (ComposerKt.I()) {
            ComposerKt.U(
                -622150205,
                changed,
                -1,
                "me.ondoc.patient.features.medical.referrals.ui.details.edit.MedicalReferralEditScreen.<anonymous>.<anonymous> (MedicalReferralEditScreen.kt:411)"
            )
        }
        // Remembered click callback, recreated only when formEvent changes
        composer.A(156300347)
        // The lambda is rebuilt and passed to composer.r when composer.S(formEvent) is true or
        // composer.B() returned the Composer.a.a() marker. Otherwise the value read from
        // composer.B() is reused.
        val shouldHandle = composer.S(formEvent)
        var nextValue: Any? = composer.B()
        if (shouldHandle || nextValue == Composer.a.a()) {
            nextValue = { formEvent.dispatch(FormEvent.Event.ContentEvent.NavigationBack) }
            composer.r(nextValue)
        }
        composer.R()
        t1_2.a(
            nextValue as () -> Unit,
            null,
            false,
            null,
            null,
            ComposableSingletons.applyIconLambda,
            composer,
            196608,
            30
        )
        // This runs under the same ComposerKt.I() test as the ComposerKt.U call above, so the two
        // calls are made together.
        if (ComposerKt.I()) {
            ComposerKt.T()
        }
    }

    /**
     * Forwards all three arguments unchanged, so an instance can be passed wherever the function
     * type is expected.
     */
    override fun invoke(
        navigationBar: RowScope,
        composer: Composer,
        changed: Int
    ) {
        renderNavigationBar(navigationBar, composer, changed)
    }
}
