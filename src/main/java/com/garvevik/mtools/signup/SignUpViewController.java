/*
 * Lets the sign-up view model be told loading is done: onStart and refresh both make it post a
 * loading event. SignUpViewModel's constructor supplies itself through setViewModel.
 */
package com.garvevik.mtools.signup;

import sysalio.techonly.sdk.mf.k;

public class SignUpViewController {
    private SignUpViewModel viewModel;

    public final void setViewModel(SignUpViewModel viewModel) {
        k.e(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    public void onStart() {
        refresh();
    }

    public final void refresh() {
        SignUpViewModel signUpViewModel = this.viewModel;
        if (signUpViewModel != null) {
            signUpViewModel.notifyLoadingDone();
        } else {
            // Reached only when setViewModel never ran; the method then does not return normally.
            k.q("viewModel");
            throw null;
        }
    }
}
