package sysalio.techonly.sdk.entercode

import sysalio.techonly.sdk.minifragment.BaseViewModel

/** View model of [EnterCodeFragment]; the screen reads no data from it, it only ties the screen into the view model setup. */
class EnterCodeViewModel : BaseViewModel()
