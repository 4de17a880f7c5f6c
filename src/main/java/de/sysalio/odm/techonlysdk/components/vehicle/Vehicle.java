package de.sysalio.odm.techonlysdk.components.vehicle;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.components.TechOnlyComponent;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import java.util.List;
import java.util.Map;

/**
 * The vehicle of an SDK instance: issues actions to it and reports its events.
 */
public interface Vehicle extends TechOnlyComponent {

    String getVin();

    void addEventListener(VehicleEventListener listener);

    void removeEventListener(VehicleEventListener listener);

    /** Sends the actions configured in the builder; the result maps each action to its outcome. */
    void issueActions(Actions.Builder actionsBuilder, VehicleActionsProgress progressListener,
                      CompletionListener<Map<VehicleAction, VehicleActionResult>, TechOnlyException> completionListener);

    void issueActions(Actions actions, VehicleActionsProgress progressListener,
                      CompletionListener<Map<VehicleAction, VehicleActionResult>, TechOnlyException> completionListener);

    void issueActions(List<VehicleAction> vehicleActions, CommunicationChannel communicationChannel, long timeoutMillis,
                      VehicleActionsProgress progressListener,
                      CompletionListener<Map<VehicleAction, VehicleActionResult>, TechOnlyException> completionListener);
}
