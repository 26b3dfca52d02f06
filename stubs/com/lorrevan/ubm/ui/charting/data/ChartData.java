// Stand-in for the chart library that ui.charting copies (not served): the series a chart shows
// and their value ranges.
package com.lorrevan.ubm.ui.charting.data;

import com.lorrevan.ubm.ui.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** The entry a highlight points at: in its data set, the one closest to its x. */
    public Entry getEntryForHighlight(Highlight h) {
        T set = getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX());
    }

    /**
     * {xMin, xMax, yMin, yMax} over the entries whose x lies in [fromX, toX]; NaN when there are
     * none.
     */
    public float[] getMinMax(float fromX, float toX) {
        float[] r = {Float.NaN, Float.NaN, Float.NaN, Float.NaN};
        for (T set : mDataSets) {
            for (Entry e : set.getEntries()) {
                if (e.getX() < fromX || e.getX() > toX) {
                    continue;
                }
                if (Float.isNaN(r[0]) || e.getX() < r[0]) r[0] = e.getX();
                if (Float.isNaN(r[1]) || e.getX() > r[1]) r[1] = e.getX();
                if (Float.isNaN(r[2]) || e.getY() < r[2]) r[2] = e.getY();
                if (Float.isNaN(r[3]) || e.getY() > r[3]) r[3] = e.getY();
            }
        }
        return r;
    }

    public float[] getMinMax() {
        return getMinMax(-Float.MAX_VALUE, Float.MAX_VALUE);
    }

    public void setValueTextSize(float sizeDp) {
        for (T set : mDataSets) {
            set.setValueTextSize(sizeDp);
        }
    }
}
