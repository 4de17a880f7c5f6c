/*
 * Failed Result: holds the error passed to the constructor, reports isSuccess false and always
 * returns null from getValue.
 */
package sysalio.techonly.sdk.async;

import sysalio.techonly.sdk.result.Result;

public class Failure<T> implements Result<T> {

  public Throwable error;

  public Failure(Throwable error) {
    this.error = error;
  }

  @Override
  public T getValue() {
    return null;
  }

  @Override
  public boolean isSuccess() {
    return false;
  }

  @Override
  public Throwable getError() {
    return error;
  }
}
