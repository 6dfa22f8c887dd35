/*
 * Declares the accessor pairs for a persisted item holding an id, an index, a parentId, a type
 * string and one linked CommentModel.
 */
package io.realm;

import me.ondoc.data.models.CommentModel;

public interface ya_2 {
    public long realmGet$id();

    public void realmSet$id(long id);

    public long realmGet$index();

    public void realmSet$index(long index);

    public CommentModel realmGet$model();

    public void realmSet$model(CommentModel commentModel);

    public long realmGet$parentId();

    public void realmSet$parentId(long parentId);

    public String realmGet$type();

    public void realmSet$type(String type);
}
