package io.realm;

/**
 * Compares, equates and hashes instances by their possibly null key; a null key sorts first.
 */
public abstract class f0_2 implements Comparable<f0_2> {

    /**
     * Key used for ordering, equality and hashing; it may be null.
     */
    public abstract Long b();

    /**
     * Null keys are equal to each other and sort before any non-null key.
     */
    @Override
    public final int compareTo(f0_2 other) {
        Long key0 = b();
        Long key1 = other.b();

        if (key0 == null) {
            return (key1 == null) ? 0 : -1;
        } else {
            return (key1 == null) ? 1 : key0.compareTo(key1);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof f0_2)) {
            return false;
        }

        Long key0 = b();
        Long key1 = ((f0_2) object).b();
        return key0 == null ? key1 == null : key0.equals(key1);
    }

    @Override
    public final int hashCode() {
        // same value as Long#hashCode()
        Long key = b();
        // Equal keys hash alike and a null key hashes to 0. For key 4294967297 (0x100000001), the
        // XOR gives 0x100000000, which truncates to 0.
        return key == null ? 0 : (int) (key ^ (key >>> 32));
    }
}
