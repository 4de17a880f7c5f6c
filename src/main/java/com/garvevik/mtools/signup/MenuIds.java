/*
 * Holds three fixed integer menu identifiers as compile-time constants.
 */
package com.garvevik.mtools.signup;

public final class MenuIds {
  public static final int chuck_main = 2131558406;

  public static final int chuck_transaction = 2131558407;

  public static final int mmt_change_password_fragment_menu = 2131558408;
}
