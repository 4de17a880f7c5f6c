package com.google.firebase.iid;

/** Stand-in (see FirebaseInstanceId): the app's instance id and the push token issued for it. */
public interface InstanceIdResult {
    String getId();

    String getToken();
}
