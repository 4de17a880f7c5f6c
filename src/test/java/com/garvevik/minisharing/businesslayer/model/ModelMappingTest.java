/*
 * Checks two server-to-business mappings: checklist JSON parsed by Gson then converted to
 * VehicleChecks, and push types looked up by their server id.
 */
package com.garvevik.minisharing.businesslayer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvevik.minisharing.datalayer.model.VehicleChecksNm;
import com.garvevik.minisharing.notification.model.PushNotificationType;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data-layer to business-layer rules that the end-of-booking checklist and the push handling read. */
@RunWith(RobolectricTestRunner.class)
public class ModelMappingTest {

    @Test
    public void checklistFromServerJsonMapsLabelsAndEmptiesMissingLists() {
        // Only the hard list is in the JSON; the soft list is absent, and the last assertion
        // expects an empty list for it.
        VehicleChecksNm response = new Gson().fromJson(
                "{\"hard\":[{\"description\":\"Close all doors\",\"label\":\"doors_and_trunk\"},"
                        + "{\"description\":\"Take your things\",\"label\":\"personal_belongings\"}]}",
                VehicleChecksNm.class);

        VehicleChecks checks = VehicleChecksKt.toVehicleChecks(response);

        assertEquals(2, checks.getHard().size());
        // personal_belongings becomes PERSONAL_ITEMS, so types are not simply the labels
        // upper-cased; the hard list's order is kept.
        assertEquals(VehicleCheckItemType.DOORS_AND_TRUNK, checks.getHard().get(0).getType());
        assertEquals(VehicleCheckItemType.PERSONAL_ITEMS, checks.getHard().get(1).getType());
        assertTrue(checks.getSoft().isEmpty());
    }

    @Test
    public void pushTypeIsFoundByItsServerIdAndUnknownIdsGiveNull() {
        assertEquals(PushNotificationType.BookingAcceptedToDriver,
                PushNotificationType.Companion.fromStringValue("BookingAcceptedNotificationToDriver"));
        // The lookup uses the server id, not the enum constant name: the constant's own name
        // returns null rather than throwing.
        assertNull(PushNotificationType.Companion.fromStringValue("BookingAcceptedToDriver"));
    }
}
