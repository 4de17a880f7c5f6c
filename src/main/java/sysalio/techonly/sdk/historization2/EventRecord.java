package sysalio.techonly.sdk.historization2;

/**
 * One stored batch message of vehicle events, as a row of the event historization table.
 */
public class EventRecord {

    public int batchId;
    public String vin;
    public byte[] data;
    public int byteCount;
    public long receivedOn;

    @Override
    public String toString() {
        return "EventRecord{batchId=" + batchId + ", vin=" + vin + ", byteCount=" + byteCount
                + ", receivedOn=" + receivedOn + '}';
    }
}
