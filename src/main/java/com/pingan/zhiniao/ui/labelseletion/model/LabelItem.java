package com.pingan.zhiniao.ui.labelseletion.model;

/**
 * A channel of the editor. The first row's entry tag holds the editor's edit flag (Boolean).
 */
public class LabelItem {

    /**
     * Untyped; readers cast it, for example to Boolean on the first row.
     */
    private Object entryTag;

    public Object getEntryTag() {
        return entryTag;
    }

    public void setEntryTag(Object entryTag) {
        this.entryTag = entryTag;
    }
}
