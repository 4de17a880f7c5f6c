/*
 * Holds one stored metric payload with its byte count, receive time and row id, and compares
 * metrics by value, including the byte contents of the payload.
 */
package sysalio.techonly.sdk.metrics;

import java.util.Arrays;
import java.util.Objects;

public class Metric {
    /**
     * Not set by the constructor, so it stays 0 until assigned; it takes part in equality and
     * hashing, so two metrics with identical payloads but different ids are unequal.
     */
    public long id;
    public byte[] data;
    public int byteCount;
    public long receivedOn;

    public Metric(byte[] data, int byteCount, long receivedOn) {
        this.data = data;
        this.byteCount = byteCount;
        this.receivedOn = receivedOn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Metric)) {
            return false;
        }
        Metric model = (Metric) o;
        return id == model.id
                && byteCount == model.byteCount
                && receivedOn == model.receivedOn
                && Arrays.equals(data, model.data);
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(id, byteCount, receivedOn);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        return "Model{"
               + "id=" + id
               + ", data=" + Arrays.toString(data)
               + ", byteCount=" + byteCount
               + ", receivedOn=" + receivedOn
               + '}';
    }
}
