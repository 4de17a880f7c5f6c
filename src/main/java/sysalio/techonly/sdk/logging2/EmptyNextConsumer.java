/*
 * Provides one shared consumer whose e method takes a Unit value and ignores it.
 */
package sysalio.techonly.sdk.logging2;

import kotlin.Unit;
import sysalio.techonly.sdk.be.g;

final class EmptyNextConsumer<T> implements g<Unit> {
    public final static EmptyNextConsumer INSTANCE = new EmptyNextConsumer();

    @Override
    public final void e(Unit value) {
    }
}
