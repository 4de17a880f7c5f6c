/*
 * Converts a HonkHornAction into an OrderAction carrying a HornAction built with no fields set;
 * the cast throws ClassCastException for any other VehicleAction.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.HornActionOuterClass.HornAction;
import de.sysalio.odm.techonlysdk.components.actions.HonkHornAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class HonkHornMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    HonkHornAction action = (HonkHornAction) vehicleAction;
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setHornAction(HornAction.newBuilder()
                .build())
        .build();
  }
}
