/*
 * Successful Result: holds the given value, which may itself be null, reports isSuccess true and
 * returns null from getError.
 */
package sysalio.techonly.sdk.async;

import sysalio.techonly.sdk.result.Result;

public class Success<T> implements Result<T> {

  public T value;

  public Success(T value) {
    this.value = value;
  }

  @Override
  public T getValue() {
    return value;
  }

  @Override
  public boolean isSuccess() {
    return true;
  }

  @Override
  public Throwable getError() {
    return null;
  }
}
