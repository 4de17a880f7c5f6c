/*
 * Builds a START navigation OrderAction whose POI is copied from the action's PointOfInterest,
 * taking over only the parts that are present. convert calls getPoiWithNullableFields, which in
 * turn uses getAddressWithNullableFields to build the nested address.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.NavigationActionOuterClass;
import de.sysalio.odm.proto.primitives.AddressOuterClass;
import de.sysalio.odm.proto.primitives.GpsPositionOuterClass;
import de.sysalio.odm.proto.primitives.PoiOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.StartNavigationAction;
import de.sysalio.odm.techonlysdk.components.actions.model.Address;
import de.sysalio.odm.techonlysdk.components.actions.model.PointOfInterest;

public class StartNavigationConverter implements OrderActionMapper.ActionConverter<StartNavigationAction> {

    @Override
    public OrderActionOuterClass.OrderAction convert(StartNavigationAction action) {
        return OrderActionOuterClass.OrderAction.newBuilder()
                .setNavigationAction(NavigationActionOuterClass.NavigationAction.newBuilder()
                        .setActionType(NavigationActionOuterClass.NavigationAction.ActionType.START)
                        .setPoi(getPoiWithNullableFields(action.getPointOfInterest()).build())
                        .build()).build();
    }

    /**
     * The point of interest itself must be non-null, since its getters are called on it directly.
     * Address and coordinates are each optional, and when both are missing an empty Poi is still
     * set on the navigation action. Only the address and the position are copied here, not any
     * description.
     */
    private PoiOuterClass.Poi.Builder getPoiWithNullableFields(PointOfInterest pointOfInterest) {
        PoiOuterClass.Poi.Builder builder = PoiOuterClass.Poi.newBuilder();
        if (pointOfInterest.getAddress() != null) {
            builder.setAddress(getAddressWithNullableFields(pointOfInterest.getAddress()).build());
        }
        // Latitude and longitude are taken unchanged from the coordinates' integer getters, and
        // this converter does no rounding or scaling of its own.
        if (pointOfInterest.getCoordinates() != null) {
            builder.setGpsPosition(GpsPositionOuterClass.GpsPosition.newBuilder()
                    .setLatitude(pointOfInterest.getCoordinates().getLatitudeAsInteger())
                    .setLongitude(pointOfInterest.getCoordinates().getLongitudeAsInteger()).build());
        }
        return builder;
    }

    /**
     * City, house number and street are each copied only when non-null, because passing null to a
     * protobuf setter throws. Missing parts stay unset rather than failing the whole conversion.
     */
    private AddressOuterClass.Address.Builder getAddressWithNullableFields(Address address) {
        AddressOuterClass.Address.Builder builder = AddressOuterClass.Address.newBuilder();
        if (address.getCity() != null) {
            builder.setCity(address.getCity());
        }
        if (address.getHouseNumber() != null) {
            builder.setHouseNumber(address.getHouseNumber());
        }
        if (address.getStreet() != null) {
            builder.setStreet(address.getStreet());
        }
        return builder;
    }
}
