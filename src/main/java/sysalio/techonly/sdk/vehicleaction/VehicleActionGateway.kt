/*
 * Adapts a TechOnly SDK Vehicle to the VehicleActionService interface, covering both vehicle
 * events and vehicle actions. For events, each subscription adds its own VehicleEventForwarder to
 * the vehicle, and the lambda passed to emitter.e removes that forwarder again. The forwarder logs
 * every non-null event it receives and maps it to a GenericVehicleEvent. For actions, the single
 * and bulk calls both cast their input to TechOnlyVehicleAction and then go through sendActions.
 * sendActions maps the actions and the access channel into an Actions builder and issues them with
 * a shared progress logger and an ActionCompletionListener. That listener turns the SDK callback
 * into either the onComplete lambda or an onError lambda that receives a TechOnlySdkException.
 */
package sysalio.techonly.sdk.vehicleaction

import sysalio.techonly.sdk.convert.TechOnlyMapperKt
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.vehicleactions.VehicleActionService
import sysalio.techonly.sdk.reactive.b
import sysalio.techonly.sdk.reactive.o
import sysalio.techonly.sdk.reactive.p
import sysalio.techonly.sdk.reactive.q
import com.garvevik.bluetoothsdk.model.GenericVehicleAction
import com.garvevik.bluetoothsdk.model.GenericVehicleEvent
import com.garvevik.bluetoothsdk.model.VehicleAccessChannel
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyErrorType
import com.garvevik.bluetoothsdk.model.techonly.TechOnlySdkException
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleAction
import com.garvevik.bluetoothsdk.model.techonly.TechOnlySdkExceptionKt
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener
import de.sysalio.odm.techonlysdk.components.vehicle.Actions
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionProgress
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionsProgress
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener
import de.sysalio.odm.techonlysdk.error.TechOnlyException

class VehicleActionGateway(private val vehicle: Vehicle) : VehicleActionService {

    override fun observeEvents(): o<GenericVehicleEvent> =
        o.s(q<GenericVehicleEvent> { emitter ->
            val eventListener = VehicleEventForwarder(emitter)
            vehicle.addEventListener(eventListener)
            // The removal lambda captures the exact listener instance added just above, so each
            // subscription removes only its own forwarder and leaves other subscribers' listeners
            // in place.
            emitter.e { vehicle.removeEventListener(eventListener) }
        })

    override fun performAction(
        action: GenericVehicleAction,
        accessChannel: VehicleAccessChannel,
    ): b = b.g { emitter ->
        val actions = listOf(action.asTechOnlyAction())
        sendActions(actions, accessChannel, { emitter.onComplete() }, { emitter.a(it) })
    }

    override fun performBulkAction(
        actions: List<GenericVehicleAction>,
        accessChannel: VehicleAccessChannel,
    ): b = b.g { emitter ->
        val techOnlyActions = actions.asTechOnlyActions()
        sendActions(techOnlyActions, accessChannel, { emitter.onComplete() }, { emitter.a(it) })
    }

    private fun GenericVehicleAction.asTechOnlyAction(): TechOnlyVehicleAction {
        // The safe cast accepts TechOnlyVehicleAction and its subtypes only; any other
        // GenericVehicleAction raises IllegalArgumentException instead of being sent.
        return this as? TechOnlyVehicleAction ?: throw IllegalArgumentException("Unsupported action type")
    }

    private fun List<GenericVehicleAction>.asTechOnlyActions(): List<TechOnlyVehicleAction> {
        return map { it.asTechOnlyAction() }
    }

    private fun sendActions(
        actions: List<TechOnlyVehicleAction>,
        accessChannel: VehicleAccessChannel,
        onComplete: () -> Unit,
        onError: (TechOnlySdkException) -> Unit,
    ) {
        // Each action is converted with toTechOnlySdk and the channel with toTechOnlyChannel, and
        // all the actions go to the vehicle together in one issueActions call.
        vehicle.issueActions(
            Actions.builder(actions.map { TechOnlyMapperKt.toTechOnlySdk(it) }).channel(TechOnlyMapperKt.toTechOnlyChannel(accessChannel)),
            ProgressLogger,
            ActionCompletionListener(onComplete, onError),
        )
    }

    /**
     * A single stateless object shared by every call, used only to log progress names.
     */
    private object ProgressLogger : VehicleActionsProgress {
        override fun onProgress(progress: VehicleActionProgress) {
            Logger.log("sdk sendAction progress -> ${progress.name}")
        }
    }

    private class ActionCompletionListener(
        private val onComplete: () -> Unit,
        private val onFailure: (TechOnlySdkException) -> Unit,
    ) : CompletionListener<Map<VehicleAction, VehicleActionResult>, TechOnlyException> {
        /**
         * Success is decided only by this callback being called. The result map is logged but
         * never inspected, and a null map logs as "null" and still reaches onComplete.
         */
        override fun onResult(result: Map<VehicleAction, VehicleActionResult>?) {
            Logger.log("sdk sendAction complete names -> ${result?.keys?.toTypedArray()?.contentToString()}" +
                    " values: ${result?.values?.toTypedArray()?.contentToString()}")
            onComplete()
        }

        override fun onError(error: TechOnlyException?) {
            // A null error falls back to a TechOnlySdkException of type OTHER, so onFailure never
            // receives null.
            onFailure(error?.let(TechOnlySdkExceptionKt::toSdkException) ?: TechOnlySdkException(TechOnlyErrorType.OTHER, false, null))
        }
    }

    private class VehicleEventForwarder(
        private val emitter: p<GenericVehicleEvent>
    ) : VehicleEventListener {

        override fun onVehicleEvent(vehicle: Vehicle?, vehicleEvent: VehicleEvent?) {
            // Null events, and events that arrive after the emitter is disposed, are dropped
            // before logging.
            if (!emitter.isDisposed) vehicleEvent?.let { event ->
                Logger.log(
                    "sdk event --- ${event.event?.type}  " +
                            "lock status:  ${event.state?.centralLockingState?.name}  " +
                            "ignition status: ${event.state?.ignition?.state?.name} " +
                            "engine status: ${event.state?.engineState}"
                )
                // Each missing part of the event state prints as "null" in the log above because
                // of the safe calls, and the event is mapped and emitted only after it is logged.
                emitter.d(TechOnlyMapperKt.toTechOnlyEvent(event))
            }
        }
    }
}
