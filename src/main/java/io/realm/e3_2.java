/*
 * Declares the realmGet$/realmSet$ accessor pairs for a model with index, id, text, createdAt,
 * creationTime, author, roomId, files, isFromMe, isRead and hash. A proxy class implements such an
 * interface, as da_2 does with ea_2, so callers reach each field through these methods.
 */
package io.realm;

import me.ondoc.data.models.AuthorModel;
import me.ondoc.data.models.FileModel;

public interface e3_2 {

    public long realmGet$index();

    public void realmSet$index(long value);

    public long realmGet$id();

    public void realmSet$id(long value);

    public String realmGet$text();

    public void realmSet$text(String value);

    public String realmGet$createdAt();

    public void realmSet$createdAt(String value);

    public long realmGet$creationTime();

    public void realmSet$creationTime(long value);

    public AuthorModel realmGet$author();

    public void realmSet$author(AuthorModel value);

    public long realmGet$roomId();

    public void realmSet$roomId(long value);

    /**
     * A to-many link: the setter takes a whole RealmList of FileModel, unlike author, which holds
     * one AuthorModel.
     */
    public RealmList<FileModel> realmGet$files();

    public void realmSet$files(RealmList<FileModel> value);

    public boolean realmGet$isFromMe();

    public void realmSet$isFromMe(boolean value);

    public boolean realmGet$isRead();

    public void realmSet$isRead(boolean value);

    public String realmGet$hash();

    public void realmSet$hash(String value);
}
