/*
 * View model with no members of its own beyond what BaseViewModel provides.
 */
package sysalio.techonly.sdk.session2;

import sysalio.techonly.sdk.minifragment.BaseViewModel;

public final class SessionData extends BaseViewModel {
}
