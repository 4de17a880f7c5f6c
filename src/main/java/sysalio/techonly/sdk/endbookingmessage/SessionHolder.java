/*
 * An empty final subclass of BaseViewModel that adds no fields or methods.
 */
package sysalio.techonly.sdk.endbookingmessage;

import sysalio.techonly.sdk.minifragment.BaseViewModel;

public final class SessionHolder extends BaseViewModel {

}
