/*
 * Converts a ShowCcmAction into an OrderAction carrying a CcmAction whose repeated text field
 * receives the action's lines in iteration order, plus the action's gong flag.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.CcmActionOuterClass.CcmAction;
import de.sysalio.odm.techonlysdk.components.actions.ShowCcmAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class ShowCcmMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    ShowCcmAction action = (ShowCcmAction) vehicleAction;
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setCcmAction(CcmAction.newBuilder()
            .addAllText(action.getLines())
            .setGong(action.isGong())
            .build())
        .build();
  }
}
