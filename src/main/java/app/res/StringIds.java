package app.res;

/**
 * String ids. These values can change between builds, so look them up by field.
 */
public final class StringIds {
    public static int clients = 2131951618;
}
