/*
 * Five states: SELECTED, UNSELECTED, their two title states, and ALWAYS.
 */
package com.pingan.zhiniao.ui.labelseletion.model;

public enum LabelState {
    SELECTED, UNSELECTED, SELECTED_TITLE, UNSELECTED_TITLE, ALWAYS
}
