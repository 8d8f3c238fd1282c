package com.pingan.course.module.ai.regulatoryplatform.activity;

/**
 * What the step fragments ask of the host activity.
 */
public interface RegulatoryFlow {
    /**
     * Ends the flow with the step's result.
     */
    void notifyResult();

    /**
     * Shows the failed step again.
     */
    void retryStep();

    /**
     * Called when the user backs out of a step before it has a result.
     */
    void notifyCancel();
}
