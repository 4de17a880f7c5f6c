/*
 * Declares a session view model that adds no members of its own to BaseViewModel.
 */
package sysalio.techonly.sdk.session;

import sysalio.techonly.sdk.minifragment.BaseViewModel;

public final class UserSession extends BaseViewModel {
}
