/*
 * Dialog positive-button callback used when no card id is configured; on click it reports failure
 * code -1 with the missing-id message to the singleton manager's listener, if one is set.
 */
package com.pingan.course.module.ai.regulatoryplatform;

import com.pablankj.utilcode.util.StringUtils;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.ai.R;

/** package */ class IdCardMissingCallback implements ZDialog.Callback {
    final RegulatoryManager manager;

    IdCardMissingCallback(RegulatoryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick() {
        if (RegulatoryManager.getInstance().getRegulatoryListener() != null) {
            RegulatoryManager.getInstance().getRegulatoryListener().callBack(-1, StringUtils.getString(R.string.zn_sdk_cerification_id_num_is_null), "");
        }
    }

}
