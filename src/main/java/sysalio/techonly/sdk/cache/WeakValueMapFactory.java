/*
 * Holds one shared factory instance whose get builds a new, empty WeakValueMap on every call, so
 * callers never share maps.
 */
package sysalio.techonly.sdk.cache;

public final class WeakValueMapFactory implements sysalio.techonly.sdk.i1.c<WeakValueMap> {
  private static final WeakValueMapFactory instance = new WeakValueMapFactory();

  @Override
  public WeakValueMap get() {
    return new WeakValueMap();
  }

  public static WeakValueMapFactory getInstance() {
    return instance;
  }
}
