/*
 * Supplies the Session that JsonModule.provideJson returns, through one shared stateless factory,
 * and fails with NullPointerException when that is null.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import session.Session;

public final class SessionFactory implements Factory<Session> {
  @Override
  public Session get() {
    return provideSession();
  }

  public static SessionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Session provideSession() {
    return Preconditions.checkNotNullFromProvides(JsonModule.INSTANCE.provideJson());
  }

  public static final class InstanceHolder {
    public static final SessionFactory INSTANCE = new SessionFactory();
  }
}
