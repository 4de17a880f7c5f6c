package de.sysalio.odm.techonlysdk.components.vehicle.historization;

import de.sysalio.odm.techonlysdk.components.TechOnlyComponent;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * Keeps the events received from the vehicle and uploads them to the TechOnly backend.
 */
public interface EventHistorization extends TechOnlyComponent {

    /** Uploads the stored vehicle events now. */
    void synchronize(CompletionListener<Void, TechOnlyException> listener);
}
