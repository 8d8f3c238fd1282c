/*
 * Passes each Throwable from an RxJava stream to RegulatoryFaceIdentityActivity.handleVerifyError,
 * which decides how the failure is handled.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import io.pareactivex.functions.Consumer;

class IdentityErrorConsumer implements Consumer<Throwable> {
    final RegulatoryFaceIdentityActivity activity;

    IdentityErrorConsumer(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        this.activity.handleVerifyError(e);
    }
}
