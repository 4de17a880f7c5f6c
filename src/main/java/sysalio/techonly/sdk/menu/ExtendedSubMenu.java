/*
 * Combines ExtendedMenu with Android's SubMenu interface, adding no members.
 */
package sysalio.techonly.sdk.menu;

public interface ExtendedSubMenu extends ExtendedMenu, android.view.SubMenu {}
