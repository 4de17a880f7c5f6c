package sysalio.techonly.sdk.logging2;

import android.content.Context;

import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

/**
 * Each get() builds a new FileLogger. Every instance opens its own appending writer on the same
 * file.
 */
public final class FileLoggerFactory implements c<FileLogger> {
    private final a<Context> contextProvider;

    public FileLoggerFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FileLoggerFactory create(a<Context> contextProvider) {
        return new FileLoggerFactory(contextProvider);
    }

    @Override
    public FileLogger get() {
        // The context is fetched from the provider on every call, not cached.
        return new FileLogger(contextProvider.get());
    }
}
