/*
 * Measures consecutive steps of one timed occurrence. startStep closes the running step, adding
 * its elapsed milliseconds to completedSteps and totalDuration, then opens the next. pause and
 * resume both close and clear the running step, differing only in the paused flag they set.
 */
package sysalio.techonly.sdk.metric;

import de.sysalio.odm.sdk.metric.TimedOccurrenceOuterClass.TimedOccurrence;

import java.util.LinkedList;
import java.util.List;

public class TimedOccurrenceTracker {

  public final TimedOccurrence.OccurrenceType type;
  public final List<TimedOccurrenceTracker.StepDuration> completedSteps;
  public long totalDuration;
  public TimedOccurrenceTracker.ActiveStep currentStep;
  public boolean paused;

  public TimedOccurrenceTracker(TimedOccurrence.OccurrenceType type) {
    this.type = type;
    completedSteps = new LinkedList<>();
  }

  public final TimedOccurrenceTracker startStep(TimedOccurrence.Step.StepType type) {
    long now = System.currentTimeMillis();
    if (currentStep != null) {
      // end current step
      recordStep(currentStep, now);
    }

    currentStep = new TimedOccurrenceTracker.ActiveStep(type, now);
    return this;
  }

  public void pause() {
    paused = true;
    if (currentStep != null) {
      long now = System.currentTimeMillis();
      recordStep(currentStep, now);
      currentStep = null;
    }
  }

  /**
   * The duration is now minus the step's start. For example, a start of 1000 and a now of 1450 add
   * 450 ms to both the list and the total.
   */
  public final void recordStep(TimedOccurrenceTracker.ActiveStep step, long now) {
    long duration = now - step.startTimeMillis;
    completedSteps.add(new TimedOccurrenceTracker.StepDuration(step.type, duration));
    totalDuration += duration;
  }

  public void resume() {
    paused = false;
    if (currentStep != null) {
      long now = System.currentTimeMillis();
      recordStep(currentStep, now);
      currentStep = null;
    }
  }

  public static class ActiveStep {

    public final long startTimeMillis;
    public final TimedOccurrence.Step.StepType type;

    public ActiveStep(TimedOccurrence.Step.StepType stepType, long timestamp) {
      startTimeMillis =  timestamp;
      this.type = stepType;
    }

  }

  public static class StepDuration {
    public final TimedOccurrence.Step.StepType type;
    public final long durationMillis;

    public StepDuration(TimedOccurrence.Step.StepType type, long durationMillis) {
      this.durationMillis = durationMillis;
      this.type = type;
    }
  }

}
