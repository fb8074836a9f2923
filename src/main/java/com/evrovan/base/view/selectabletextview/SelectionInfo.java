package com.evrovan.base.view.selectabletextview;

/**
 * The selected range of a selectable text view: start and end offsets and the selected text.
 */
public class SelectionInfo {
    public int start;
    public int end;
    public String selectionContent;
}
