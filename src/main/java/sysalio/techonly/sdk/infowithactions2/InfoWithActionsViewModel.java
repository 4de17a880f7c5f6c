package sysalio.techonly.sdk.infowithactions2;

import sysalio.techonly.sdk.minifragment.BaseViewModel;

/**
 * The view model of InfoWithActionsDialogFragment: the dialog keeps no state of its own, so it adds
 * nothing to BaseViewModel.
 */
public final class InfoWithActionsViewModel extends BaseViewModel {
}
