/*
 * Extends Android's Menu interface without adding any members.
 */
package sysalio.techonly.sdk.menu;

public interface ExtendedMenu extends android.view.Menu {}
