package sysalio.techonly.sdk.time;

import dagger.internal.Factory;
import sysalio.techonly.sdk.screenstate.UserSdkScreensStateMachine;

/**
 * Factory of the onboarding screen order: every get() makes a new
 * {@link UserSdkScreensStateMachine}, so each sign-up flow starts with an empty feature list.
 */
public final class TimeModule implements Factory<UserSdkScreensStateMachine> {
    private static final TimeModule INSTANCE = new TimeModule();

    public static TimeModule create() {
        return INSTANCE;
    }

    @Override
    public UserSdkScreensStateMachine get() {
        return new UserSdkScreensStateMachine();
    }
}
