// Stand-in for the chart library that ui.charting copies (not served): an entry kind the marker
// views test for; nothing here makes one.
package com.lorrevan.ubm.ui.charting.data;

public class CandleEntry extends Entry {
    public CandleEntry(float x, float y) {
        super(x, y);
    }
}
