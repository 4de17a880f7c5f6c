/*
 * Static setters that assign baseUrl, clientName and repository on a given
 * PushNotificationService. The service reads these fields when it logs push payloads and when it
 * registers new tokens.
 */
package com.garvevik.minisharing.notification;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

public final class PushNotificationServiceInjector {
    public static void setBaseUrl(PushNotificationService instance, String baseUrl) {
        instance.baseUrl = baseUrl;
    }

    public static void setClientName(PushNotificationService instance, String clientName) {
        instance.clientName = clientName;
    }

    public static void setRepository(PushNotificationService instance, MiniSharingRepository repository) {
        instance.repository = repository;
    }
}
