/*
 * Builds a FileLogger for Dagger. Each get call opens a new logger with its own FileWriter and
 * subscription, using the Context from the provider.
 */
package sysalio.techonly.sdk.logging2;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileLoggerFactory implements Factory<FileLogger> {
    private final Provider<Context> contextProvider;

    public FileLoggerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FileLoggerFactory create(Provider<Context> contextProvider) {
        return new FileLoggerFactory(contextProvider);
    }

    @Override
    public FileLogger get() {
        return new FileLogger(contextProvider.get());
    }
}
