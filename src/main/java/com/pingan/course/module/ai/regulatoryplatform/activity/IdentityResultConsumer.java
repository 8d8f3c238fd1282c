/*
 * Passes each String an RxJava stream emits to RegulatoryFaceIdentityActivity.uploadFrame; it
 * keeps no state besides that activity.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import io.pareactivex.functions.Consumer;

class IdentityResultConsumer implements Consumer<String> {
    final RegulatoryFaceIdentityActivity activity;

    IdentityResultConsumer(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String data) throws Exception {
        this.activity.uploadFrame(data);
    }
}
