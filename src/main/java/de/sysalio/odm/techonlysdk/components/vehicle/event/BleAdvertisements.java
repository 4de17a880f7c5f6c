/*
 * Wraps the list of advertisements for one change event.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The advertisements of one advertisement change event.
 */
public class BleAdvertisements {

    private final List<BleAdvertisement> advertisements;

    public BleAdvertisements() {
        // Starts with a new empty ArrayList, so this constructor never leaves the list null.
        this(new ArrayList<>());
    }

    public BleAdvertisements(List<BleAdvertisement> advertisements) {
        this.advertisements = advertisements;
    }

    public List<BleAdvertisement> getAdvertisements() {
        return advertisements;
    }
}
