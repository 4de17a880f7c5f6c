/*
 * Shares one stateless factory instance that builds a new ChunkBuffer on each get call.
 */
package sysalio.techonly.sdk.bluetooth2;

import sysalio.techonly.sdk.factories.InstanceFactory;

public final class ChunkBufferFactory implements InstanceFactory<ChunkBuffer> {
    /**
     * Created eagerly when the class loads.
     */
    private static final ChunkBufferFactory instance = new ChunkBufferFactory();

    public static ChunkBufferFactory getInstance() {
        return instance;
    }

    @Override
    public ChunkBuffer get() {
        return new ChunkBuffer();
    }
}
