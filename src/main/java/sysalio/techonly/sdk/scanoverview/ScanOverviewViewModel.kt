package sysalio.techonly.sdk.scanoverview

import sysalio.techonly.sdk.minifragment.BaseViewModel

/** View model of [ScanOverviewFragment]; the screen reads no data from it, it only ties the screen into the view model setup. */
class ScanOverviewViewModel : BaseViewModel()
