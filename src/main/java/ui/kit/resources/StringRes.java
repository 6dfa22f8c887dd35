/*
 * Exposes string resource ids from R as static int fields, which callers resolve with getString or
 * stringResource. Each field copies its id when the class initialises.
 */
package ui.kit.resources;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    /**
     * These fields are not final, so they are not constant expressions and cannot serve as switch
     * case labels. Any assignment replaces the id that every later reader sees.
     */
    public static int cancel = R.string.cancel;
    public static int card_add_primary_confirm_desc = R.string.card_add_primary_confirm_desc;
    public static int card_saving = R.string.card_saving;
    public static int delete = R.string.delete;
    public static int delete_card = R.string.delete_card;
    public static int delete_card_desc = R.string.delete_card_desc;
    public static int no_cards_description = R.string.no_cards_description;
    public static int no_primary_card_selected = R.string.no_primary_card_selected;
    public static int not_now = R.string.not_now;
    public static int set_card_as_primary_title = R.string.set_card_as_primary_title;
    public static int yes = R.string.yes;
    public static int you_dont_have_saved_cards = R.string.you_dont_have_saved_cards;
}
