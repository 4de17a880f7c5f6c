package de.sysalio.odm.techonlysdk;

public final class R {
  private R() {
  }
}
