/*
 * Declares realmGet$/realmSet$ pairs for a long id and six Integer bounds, grouped as From/To
 * pairs for visit, chat and video. Because the bounds are boxed, each can be null, unlike the
 * primitive id.
 */
package io.realm;

public interface c5_2 {
    public long realmGet$id();
    public void realmSet$id(long value);
    public Integer realmGet$visitFrom();
    public void realmSet$visitFrom(Integer value);
    public Integer realmGet$visitTo();
    public void realmSet$visitTo(Integer value);
    public Integer realmGet$chatFrom();
    public void realmSet$chatFrom(Integer value);
    public Integer realmGet$chatTo();
    public void realmSet$chatTo(Integer value);
    public Integer realmGet$videoFrom();
    public void realmSet$videoFrom(Integer value);
    public Integer realmGet$videoTo();
    public void realmSet$videoTo(Integer value);
}
