package sysalio.techonly.sdk.minifragment

/** The screen controller in place while no flow runs: shows nothing and hands out no listener. */
class EmptyScreenController : ScreenController()
