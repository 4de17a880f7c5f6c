package sysalio.techonly.sdk.be;

import io.reactivex.functions.Action;

/** RxJava's Action under the name the code uses (implementors keep run). */
public interface a extends Action {
}
