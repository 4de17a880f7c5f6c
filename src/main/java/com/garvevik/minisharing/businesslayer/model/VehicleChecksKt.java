/*
 * Converts data-layer check models into business-layer ones. Each check's label becomes an item
 * type, and the hard and soft lists are mapped element by element.
 */
package com.garvevik.minisharing.businesslayer.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.garvevik.minisharing.datalayer.model.VehicleCheckNm;
import com.garvevik.minisharing.datalayer.model.VehicleChecksNm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VehicleChecksKt {
    public static final VehicleCheck toVehicleCheck(VehicleCheckNm source) {
        Intrinsics.checkNotNullParameter(source, "$this$toBm");
        // The label goes through the item type mapping, which throws for a constant it does not
        // list.
        return new VehicleCheck(source.getDescription(), VehicleCheckItemTypeKt.toVehicleCheckItemType(source.getLabel()));
    }

    public static final VehicleChecks toVehicleChecks(VehicleChecksNm source) {
        List<VehicleCheck> hardList;
        List<VehicleCheck> softList;
        Intrinsics.checkNotNullParameter(source, "$this$toBm");
        List<VehicleCheckNm> hard = source.getHard();
        if (hard != null) {
            // collectionSizeOrDefault returns the list's size, or 10 for an iterable that is not a
            // Collection, and is used only to presize the result.
            hardList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hard, 10));
            Iterator<VehicleCheckNm> it = hard.iterator();
            while (it.hasNext()) {
                hardList.add(toVehicleCheck(it.next()));
            }
        } else {
            hardList = null;
        }
        // VehicleChecks itself allows null lists, but results from this converter always have both
        // lists non-null, because a missing source list becomes an empty one.
        if (hardList == null) {
            hardList = CollectionsKt.emptyList();
        }
        List<VehicleCheckNm> soft = source.getSoft();
        if (soft != null) {
            softList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(soft, 10));
            Iterator<VehicleCheckNm> softIterator = soft.iterator();
            while (softIterator.hasNext()) {
                softList.add(toVehicleCheck(softIterator.next()));
            }
        } else {
            softList = null;
        }
        if (softList == null) {
            softList = CollectionsKt.emptyList();
        }
        return new VehicleChecks(hardList, softList);
    }
}
