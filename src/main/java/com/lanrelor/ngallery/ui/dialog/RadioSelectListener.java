/*
 * Records the checked radio button as its child index in the group, writing it into a one-element
 * array the confirm listener reads.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RadioSelectListener implements RadioGroup.OnCheckedChangeListener {
    private int[] selection;

    RadioSelectListener(int[] selection) {
        this.selection = selection;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        selection[0] = group.indexOfChild(rb);
    }
}
