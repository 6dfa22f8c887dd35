package io.realm;

/**
 * {@link RealmMap} with a {@link String} key.
 */
public class e1_2<V> extends RealmMap<String, V> {

}
