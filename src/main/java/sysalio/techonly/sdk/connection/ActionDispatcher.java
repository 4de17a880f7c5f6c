/*
 * Sends a batch of vehicle actions over HTTP or BLE and turns the dispatcher's callbacks into
 * progress updates and a per-action result map. dispatchActions reports SENDING, starts a timer
 * and calls sendActions, which picks the dispatcher by channel and hands it a completion listener.
 * When an order needs an answer from the vehicle, that listener stores an OrderRequest in the
 * PendingOrderManager's pendingOrders map, keyed by order id, and schedules a timeout task for the
 * time left. As a lifecycle listener, the class also finishes tracked CANCEL_EARLY orders when a
 * BLE connection recorded as CONNECTED drops.
 */
package sysalio.techonly.sdk.connection;

import sysalio.techonly.sdk.dispatch.CommandDispatcher;
import sysalio.techonly.sdk.dispatch.CommandDispatchers;
import sysalio.techonly.sdk.order.OrderOutcome;
import sysalio.techonly.sdk.order.OrderRequest;
import sysalio.techonly.sdk.order.OrderTimeoutTask;
import sysalio.techonly.sdk.order.OrderWaitInfo;
import sysalio.techonly.sdk.order.PendingOrder;
import sysalio.techonly.sdk.order.PendingOrderManager;
import sysalio.techonly.sdk.timeout.TimeoutControl;
import sysalio.techonly.sdk.timeout.TimeoutTimer;

import com.google.protobuf.ByteString;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.vehicle.Actions;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionProgress;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResultBehavior;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionsProgress;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActionDispatcher implements LifecycleListener {
  public static final DebugLogger logger = DebugLogger.getLogger(ActionDispatcher.class);

  public final CommandDispatchers channels;
  public final PendingOrderManager orderTracker;
  public final List<VehicleEventListener> listeners = new LinkedList<>();
  public final SdkConfiguration vehicle;
  /**
   * Lifecycle type seen when the last BLE dispatch started; onLifecycleStateChange compares
   * against it to spot a drop from CONNECTED and then overwrites it with the new type.
   */
  public LifecycleStateType currentState;

  public final LifecycleController lifecycle;

  public ActionDispatcher(
      CommandDispatchers channels,
      PendingOrderManager orderTracker,
      LifecycleController lifecycle,
      SdkConfiguration vehicle) {
    this.channels = channels;
    this.orderTracker = orderTracker;
    this.lifecycle = lifecycle;
    // Registering here means lifecycle changes reach onLifecycleStateChange for as long as the
    // controller keeps this listener.
    lifecycle.addListener(this);
    this.vehicle = vehicle;
  }

  /**
   * Issues the given actions via their communication channel and processes the result.
   *
   * @param progressHandler A listener that gets informed about the progress of the action request.
   *
   * @param completionHandler A listener that gets informed about the overall success of the action
   *     request.
   */
  public void dispatchActions(
      Actions actions,
      VehicleActionsProgress progressHandler,
      CompletionListener<Map<VehicleAction, VehicleActionResult>, TechOnlyException>
          completionHandler) {
    // The progress handler is checked before the try block, so a missing one is thrown to the
    // caller rather than passed to completionHandler.
    if (progressHandler == null) {
      throw new InternalTechOnlyException("A valid ProgressHandler must be set.");
    }

    progressHandler.onProgress(VehicleActionProgress.SENDING);
    CommunicationChannel channel = actions.getCommunicationChannel();
    long timeout = actions.getTimeoutMilli();
    List<VehicleAction> actionList = actions.getActionList();
    logger.info(
        "Trying to issue the following {} actions via {} using a timeout of {} ms and result"
            + " behavior {}: {} ",
        actionList.size(),
        channel,
        timeout,
        actions.getResultBehavior(),
        actionList);
    // The tracking timeout later uses whatever time this timer reports as remaining, not the full
    // timeout again.
    TimeoutControl timeoutSupport = TimeoutTimer.create(timeout, timeout);
    // Only BLE dispatches snapshot the lifecycle state, so only they arm the connection-drop
    // handling in onLifecycleStateChange.
    if (channel == CommunicationChannel.BLE) {
      currentState = lifecycle.getLifecycleState().getType();
      logger.info("Issuing actions in state: {}", currentState);
    }

    try {
      sendActions(
          actionList,
          channel,
          actions.getResultBehavior(),
          timeoutSupport,
          progressHandler,
          completionHandler);
    } catch (TechOnlyException techOnlyException) {
      // Failures raised synchronously by sendActions reach the same completion handler as failures
      // the dispatcher reports later.
      completionHandler.onError(techOnlyException);
    }
  }

  /**
   * Rethrows a {@link TechOnlyException} as it is and wraps any other exception in an
   * {@link InternalTechOnlyException}.
   *
   * @param throwable the error
   *
   * @throws TechOnlyException the error
   */
  public final void handleDispatchError(Exception throwable) throws TechOnlyException {
    // Every path throws, which lets callers use this as a rethrow-or-wrap step inside their own
    // catch blocks.
    if (throwable instanceof TechOnlyException) {
      throw (TechOnlyException) throwable;
    } else {
      logger.error("Dispatching command failed for unknown reason");
      throw new InternalTechOnlyException("Dispatching command failed for unknown reason", throwable);
    }
  }

  /**
   * Throws for failures while handing off; outcomes that arrive later come through the listener
   * built below.
   */
  public final void sendActions(
      List<VehicleAction> actionList,
      CommunicationChannel channel,
      VehicleActionResultBehavior behavior,
      TimeoutControl timeoutControl,
      VehicleActionsProgress progressHandler,
      CompletionListener<Map<VehicleAction, VehicleActionResult>, TechOnlyException>
          completionHandler)
      throws TechOnlyException {
    // Bridges the dispatcher's per-order callbacks to this request's listeners and captures this
    // call's behavior, timer and both handlers.
    CompletionListener<OrderWaitInfo, OrderOutcome> commandCompletionHandler =
        new CompletionListener<OrderWaitInfo, OrderOutcome>() {
          @Override
          public void onError(OrderOutcome orderOutcome) {
            try {
              // Because handleDispatchError always throws, the catch block below runs for every
              // error.
              handleDispatchError(orderOutcome.exception);
            } catch (TechOnlyException exception) {
              logger.warn("Dispatching command failed", exception);
              PendingOrder order = orderOutcome.order;
              // Removing by order id takes the order out of pendingOrders; if it was being
              // tracked, its timeout is cancelled and its own progress listener gets FINISHED,
              // otherwise this call's handler does.
              OrderRequest pendingOrder =
                  orderTracker.pendingOrders.remove(order.order.getOrderId());
              if (pendingOrder != null) {
                pendingOrder.timeoutTask.cancel();
              }
              (pendingOrder != null ? pendingOrder.progress : progressHandler)
                  .onProgress(VehicleActionProgress.FINISHED);
              completionHandler.onError(exception);
            }
          }

          @Override
          public void onResult(OrderWaitInfo orderInfo) {
            // waitMode is switched on by ordinal: 1 means no acknowledgement is awaited, 0 means
            // the order is tracked until a result or timeout.
            switch (orderInfo.waitMode.ordinal()) {
              case 1:
                {
                  // No acknowledge is awaited from the vehicle
                  PendingOrder order = orderInfo.order;
                  // Every action in the order is marked SENT_WITHOUT_ACKNOWLEDGE, so the map
                  // passed to onResult is complete right away.
                  orderTracker.applyResultToAll(order, VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE);
                  progressHandler.onProgress(VehicleActionProgress.FINISHED);
                  completionHandler.onResult(order.actionResults);
                  break;
                }
              case 0:
                {
                  // Track the order until its result arrives or the remaining time elapses
                  PendingOrder order = orderInfo.order;
                  // The cast relies on timeoutControl coming from TimeoutTimer.create, as in
                  // dispatchActions; for example, if 7000 ms remain, the timeout task is scheduled
                  // 7000 ms out.
                  long remainingTime = ((TimeoutTimer) timeoutControl).getRemainingTime();
                  if (progressHandler == null) {
                    throw new InternalTechOnlyException("A valid ProgressHandler must be set.");
                  }
                  if (completionHandler == null) {
                    throw new InternalTechOnlyException("A valid CompletionHandler must be set.");
                  }
                  PendingOrderManager.logger.debug(
                      "Tracking command for {} ms before timing out", remainingTime);
                  progressHandler.onProgress(VehicleActionProgress.WAITING_FOR_RESULT);
                  OrderTimeoutTask timeoutTask =
                      new OrderTimeoutTask(orderTracker, remainingTime, order);
                  OrderRequest pendingOrder =
                      new OrderRequest(
                          order, behavior, timeoutTask, progressHandler, completionHandler);
                  // The request is stored before the timeout is scheduled, so the entry already
                  // exists whenever the timeout task runs.
                  orderTracker.pendingOrders.put(order.order.getOrderId(), pendingOrder);
                  orderTracker.timer.schedule(timeoutTask, remainingTime);
                  break;
                }
              default:
                // not supported
                break;
            }
          }
        };

    try {
      // Channel ordinal 0 goes to the HTTP dispatcher and 1 to the BLE dispatcher, each returning
      // right after handing off, so reaching the log below means a null or other channel.
      if (channel != null) {
        int ordinal = channel.ordinal();
        CommandDispatcher dispatcher;
        if (ordinal == 0) {
          dispatcher = channels.httpDispatcher;
          dispatcher.dispatch(actionList, timeoutControl, commandCompletionHandler);
          return;
        }
        if (ordinal == 1) {
          dispatcher = channels.bleDispatcher;
          dispatcher.dispatch(actionList, timeoutControl, commandCompletionHandler);
          return;
        }
      }
      CommandDispatchers.LOGGER.error("No valid communication channel passed");
      throw new InternalTechOnlyException("No valid communication channel passed!");
    } catch (Exception exception) {
      // Any exception from dispatching, including the one thrown just above, passes through
      // handleDispatchError and leaves as a TechOnlyException or an InternalTechOnlyException.
      handleDispatchError(exception);
    }
  }

  @Override
  public void onLifecycleStateChange(LifecycleState lifecycleState) {
    // Acts only on a transition away from a recorded CONNECTED; the field then holds the new type,
    // so later non-connected changes are ignored until a BLE dispatch records the state again.
    if (currentState == LifecycleStateType.CONNECTED && lifecycleState.getType() != LifecycleStateType.CONNECTED) {
      logger.info("Detected Bluetooth connection drop. Handling tracked orders");
      currentState = lifecycleState.getType();
      if (!orderTracker.pendingOrders.isEmpty()) {
        Iterator<Map.Entry<ByteString, OrderRequest>> iterator =
            orderTracker.pendingOrders.entrySet().iterator();
        while (iterator.hasNext()) {
          OrderRequest pendingOrder = iterator.next().getValue();
          // Only CANCEL_EARLY orders are finished here; orders with other behaviors stay in
          // pendingOrders until their result or timeout.
          if (pendingOrder.behavior == VehicleActionResultBehavior.CANCEL_EARLY) {
            PendingOrder order = pendingOrder.order;
            orderTracker.applyResultToAll(order, VehicleActionResult.BLUETOOTH_CONNECTION_DROPPED);
            PendingOrderManager.logger.verbose(
                "Canceled command early with ID {} and actions {}",
                order.uuid,
                order.actionResults.keySet().toString());
            pendingOrder.timeoutTask.cancel();
            pendingOrder.progress.onProgress(VehicleActionProgress.FINISHED);
            // The drop is reported through onResult with every action marked
            // BLUETOOTH_CONNECTION_DROPPED, not through onError.
            pendingOrder.listener.onResult(order.actionResults);
            // Removing through the iterator keeps the loop over pendingOrders valid while entries
            // are taken out.
            iterator.remove();
          }
        }
      }
    }
  }
}
