/*
 * A concrete BaseViewModel with no state or behavior of its own.
 */
package sysalio.techonly.sdk.infowithactions;

import sysalio.techonly.sdk.minifragment.BaseViewModel;

public final class DefaultViewModel extends BaseViewModel {
}
