/*
 * Converts a ResetHardwareAction into an OrderAction that resets all car sharing components,
 * choosing SOFT, HARD or FACTORY from the ordinal of the action's reset type, so the case values
 * depend on that enum's declaration order.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction;
import de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType;
import de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents;
import de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class ResetHardwareMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    ResetHardwareAction action = (ResetHardwareAction) vehicleAction;

    // Ordinals follow the declaration order of the reset type enum
    ActionType actionType = null;
    // Ordinal 0 gives SOFT, 1 HARD, 2 FACTORY; any other ordinal leaves actionType null, which the
    // generated protobuf setter rejects with NullPointerException, and a null getType() throws
    // before the switch.
    switch (action.getType().ordinal()) {
      case 2:
        actionType = ActionType.FACTORY;
        break;
      case 1:
        actionType = ActionType.HARD;
        break;
      case 0:
        actionType = ActionType.SOFT;
        break;
    }

    // The component list is always just ALL; the reset type is the only part of the message taken
    // from the action.
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setResetComponentAction(ResetComponentAction.newBuilder()
            .addComponent(CarSharingComponents.ALL)
            .setActionType(actionType)
            .build())
        .build();
  }
}
