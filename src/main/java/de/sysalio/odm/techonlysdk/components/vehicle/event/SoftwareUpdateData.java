/*
 * Mutable holder filled through setters with the update step, an optional download percentage and
 * the components concerned. Unlike the other event payloads it takes no constructor arguments, so
 * every field starts as null until its setter is called.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

import de.sysalio.odm.techonlysdk.components.vehicle.state.CarSharingComponentContainer;
import java.util.List;

/**
 * What a software update event reports.
 */
public class SoftwareUpdateData {

    /** The step of the update an event reports. */
    public enum SoftwareUpdateEventType {
        DOWNLOAD_COMPLETED,
        INSTALL_COMPLETED,
        DOWNLOAD_CANCELLED,
        ROLLBACK_COMPLETED,
        DOWNLOAD_STARTED,
        INSTALL_STARTED,
        DOWNLOAD_ABORTED,
        INSTALL_ABORTED,
        DOWNLOAD_PROGRESS
    }

    private SoftwareUpdateEventType eventType;
    /**
     * Integer rather than int, so a progress that was not reported stays null instead of reading
     * as zero.
     */
    private Integer downloadProgress;
    private List<CarSharingComponentContainer> componentContainers;

    public SoftwareUpdateEventType getEventType() {
        return eventType;
    }

    public void setEventType(SoftwareUpdateEventType eventType) {
        this.eventType = eventType;
    }

    /** Download progress in percent; null when not reported. */
    public Integer getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(Integer downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /** The components the update concerns. */
    public List<CarSharingComponentContainer> getComponentContainers() {
        return componentContainers;
    }

    public void setComponentContainers(List<CarSharingComponentContainer> componentContainers) {
        // The list is stored and later returned as the same instance, not a copy.
        this.componentContainers = componentContainers;
    }
}
