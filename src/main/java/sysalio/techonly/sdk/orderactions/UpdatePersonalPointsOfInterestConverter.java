/*
 * Copies every point of interest of an UpdatePersonalPointsOfInterestAction into a protobuf Poi
 * and sends them all together in one PersonalPoiAction, keeping the list order.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass;
import de.sysalio.odm.proto.primitives.GpsPositionOuterClass;
import de.sysalio.odm.proto.primitives.PoiOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.UpdatePersonalPointsOfInterestAction;
import de.sysalio.odm.techonlysdk.components.actions.model.PointOfInterest;

import java.util.ArrayList;
import java.util.List;

public class UpdatePersonalPointsOfInterestConverter implements OrderActionMapper.ActionConverter<UpdatePersonalPointsOfInterestAction> {

    @Override
    public OrderActionOuterClass.OrderAction convert(UpdatePersonalPointsOfInterestAction action) {
        // Sized to the list length, and a null list throws here. An empty list is allowed and
        // yields a PersonalPoiAction with no POI entries.
        final List<PoiOuterClass.Poi> pois = new ArrayList<>(action.getPointsOfInterest().size());
        for (PointOfInterest pointOfInterest : action.getPointsOfInterest()) {
            // Unlike StartNavigationConverter, nothing here checks for null, so every point needs
            // both a description and coordinates. A null description is rejected by the protobuf
            // setter, and null coordinates throw on the getter call, either way failing the whole
            // batch. The address is not copied.
            final PoiOuterClass.Poi poi = PoiOuterClass.Poi.newBuilder()
                    .setDescription(pointOfInterest.getDescription())
                    .setGpsPosition(GpsPositionOuterClass.GpsPosition.newBuilder()
                            .setLatitude(pointOfInterest.getCoordinates().getLatitudeAsInteger())
                            .setLongitude(pointOfInterest.getCoordinates().getLongitudeAsInteger())
                            .build())
                    .build();
            pois.add(poi);
        }

        return OrderActionOuterClass.OrderAction.newBuilder().setPersonalPoiAction(
                PersonalPoiActionOuterClass.PersonalPoiAction.newBuilder().addAllPoi(pois).build()
        ).build();
    }
}
