package sysalio.techonly.sdk.barcodescan

import sysalio.techonly.sdk.minifragment.BaseViewModel

/** View model of [BarCodeScanFragment]; the screen reads no data from it, it only ties the screen into the view model setup. */
class BarCodeScanViewModel : BaseViewModel()
