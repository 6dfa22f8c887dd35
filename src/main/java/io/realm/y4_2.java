/*
 * Accessors for a long id plus three boxed Integer fields, visit, video and chat, each of which
 * can hold null.
 */
package io.realm;

public interface y4_2 {
    long realmGet$id();

    void realmSet$id(long value);

    Integer realmGet$visit();

    void realmSet$visit(Integer value);

    Integer realmGet$video();

    void realmSet$video(Integer value);

    Integer realmGet$chat();

    void realmSet$chat(Integer value);

}
