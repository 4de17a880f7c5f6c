/*
 * Converts a FoldMirrorAction into an OrderAction holding a mirrors action of type FOLD; no fields
 * of the action are read, and the cast throws ClassCastException for any other VehicleAction.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.MirrorsActionOuterClass.MirrorsAction;
import de.sysalio.odm.techonlysdk.components.actions.FoldMirrorAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class FoldMirrorMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    FoldMirrorAction action = (FoldMirrorAction) vehicleAction;
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setMirrorsAction(MirrorsAction.newBuilder()
                .setActionType(MirrorsAction.ActionType.FOLD)
                .build())
        .build();
  }
}
