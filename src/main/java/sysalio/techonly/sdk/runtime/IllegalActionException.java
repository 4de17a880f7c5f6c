package sysalio.techonly.sdk.runtime;

import kotlin.NoWhenBranchMatchedException;

/** Kotlin's NoWhenBranchMatchedException under the name the code uses (thrown when a switch over an enum meets no case). */
public class IllegalActionException extends NoWhenBranchMatchedException {

    public IllegalActionException() {
        super();
    }
}
