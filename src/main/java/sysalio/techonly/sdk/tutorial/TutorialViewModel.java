package sysalio.techonly.sdk.tutorial;

import sysalio.techonly.sdk.minifragment.BaseViewModel;

/**
 * The view model of TutorialPagerFragment: the pages come from the fragment's arguments, so it adds
 * nothing to BaseViewModel.
 */
public final class TutorialViewModel extends BaseViewModel {
}
