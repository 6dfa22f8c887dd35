/*
 * Holds one loyalty offer: id, display text, points and note.
 */
package loyalty

class LoyaltyOffer {
    var id = 1L

    var text = ""

    var points = 10000

    var note = ""
}
