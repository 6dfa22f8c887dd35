/*
 * Declares getter and setter pairs for a record with a title, descriptions, an image and a code,
 * plus the text shown with that code.
 */
package io.realm;

import me.ondoc.data.models.FileModel;

public interface ma_2 {
    String realmGet$code();

    String realmGet$codePopupDescription();

    String realmGet$description();

    long realmGet$id();

    FileModel realmGet$image();

    /**
     * isApplied and isCodeRequired are primitive booleans, so unlike boxed flags they always hold
     * true or false.
     */
    boolean realmGet$isApplied();

    boolean realmGet$isCodeRequired();

    String realmGet$shortDescription();

    String realmGet$title();

    void realmSet$code(String str);

    void realmSet$codePopupDescription(String str);

    void realmSet$description(String str);

    void realmSet$id(long j);

    void realmSet$image(FileModel fileModel);

    void realmSet$isApplied(boolean z);

    void realmSet$isCodeRequired(boolean z);

    void realmSet$shortDescription(String str);

    void realmSet$title(String str);
}
