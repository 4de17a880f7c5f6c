/*
 * Dagger factory singleton whose get builds a new, separate SessionData on every call.
 */
package sysalio.techonly.sdk.session2;

public final class SessionDataFactory
  implements dagger.internal.Factory<SessionData> {
  private static final SessionDataFactory INSTANCE = new SessionDataFactory();
  
  public static SessionDataFactory getInstance() {
    return INSTANCE;
  }
  
  @Override
  public SessionData get() {
    return new SessionData();
  }
}
