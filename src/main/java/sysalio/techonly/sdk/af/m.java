package sysalio.techonly.sdk.af;

/** Kotlin's NoWhenBranchMatchedException under the name the code uses. */
public class m extends kotlin.NoWhenBranchMatchedException {
    public m() {
    }
}
