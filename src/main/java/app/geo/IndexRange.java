/*
 * Holds a start and end index pair bounding a range.
 */
package app.geo;

/**
 * 表示范围的小类
 */
public class IndexRange {
    public int start;

    public int end;

    public IndexRange(int start, int end)
    {
        this.start = start;
        this.end = end;
    }
}
