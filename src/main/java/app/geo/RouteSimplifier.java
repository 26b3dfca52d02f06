/*
 * Reduces a route's point list in two passes and returns the kept points in their original order.
 * The constructor copies the list into an array, and simplify first drops points lying within the
 * tolerance of the last kept point. It then runs an iterative Douglas–Peucker pass over the
 * remainder, marking kept indexes in a BitSet. Distances are compared squared, in degrees scaled
 * by one million, so a tolerance of 50 means 50 millionths of a degree.
 */
package app.geo;

import com.blankj.utilcode.util.LogUtils;
import com.lorrevan.ubm.data.model.RoutePoint;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public class RouteSimplifier {

    public final RoutePoint[] points;

    public float tolerance = 50f;

    public final CoordinateSource<RoutePoint> coordinateAccessor = new CoordinateSource<RoutePoint>() {
        @Override
        public double longitude(RoutePoint point) {
            return point.longitude * 1E6;
        }

        @Override
        public double latitude(RoutePoint point) {
            return point.latitude * 1E6;
        }
    };

    public RouteSimplifier(List<RoutePoint> lineChart) {
        LogUtils.dTag("MapSimplyUtils", "before simplify lineChart is size is " + lineChart.size());
        this.points = lineChart.toArray(new RoutePoint[0]);
    }

    public RouteSimplifier(List<RoutePoint> lineChart, float tolerance) {
        LogUtils.dTag("MapSimplyUtils", "before simplify lineChart is size is " + lineChart.size());

        this.points = lineChart.toArray(new RoutePoint[0]);
        this.tolerance = tolerance;
    }

    public List<RoutePoint> simplify() {

        List<RoutePoint> list = new ArrayList<>();

        RoutePoint[] outPoints;

        CoordinateSource<RoutePoint> src = coordinateAccessor;

        RoutePoint[] pts = points;
        double tol = tolerance;

        if (pts == null || pts.length <= 2) {
            // no need to simplify
        } else {

            // Both passes compare squared distances, so the limit is squared too: 50 becomes 2500.
            tol *= tol; // 距离的平方


            {

                RoutePoint first = pts[0];
                RoutePoint last = first;
                List<RoutePoint> chackedPoints = new ArrayList<>();

                // 首先保留离开出发点一段距离的点作为分析对象
                chackedPoints.add(first);
                // Distances are measured from the last kept point, not the previous point; with
                // tolerance 50, a point 40 units from it gives 1600 ≤ 2500 and is skipped.
                for (int i = 1; i < pts.length; ++i) {
                    last = pts[i];

                    double dy = src.latitude(last) - src.latitude(first);
                    double dx = src.longitude(last) - src.longitude(first);

                    double dist2 = dx * dx + dy * dy;

                    if (dist2 <= tol) {
                        continue;
                    }

                    chackedPoints.add(last);
                    first = last;
                }

                // If the final point was skipped, first differs from last, so the route's end
                // point is appended; this also leaves at least two points for the next pass.
                if (first != last) {
                    chackedPoints.add(last);
                }
                pts = chackedPoints.toArray(new RoutePoint[0]);
            }


            // Marks indexes to keep; both endpoints are set before any splitting.
            BitSet b = new BitSet(pts.length);

            b.set(0);

            b.set(pts.length - 1);


            // Ranges share their endpoints, and each split index lies strictly inside its range,
            // so ranges shrink until no interior points remain.
            ArrayList<IndexRange> stack = new ArrayList<IndexRange>();

            stack.add(new IndexRange(0, pts.length - 1));

            while (!stack.isEmpty()) {
                IndexRange r = stack.remove(stack.size() - 1);
                int index = -1;
                // find the point with maximum distance
                double dmax = 0.0;
                for (int i = r.start + 1, end = r.end; i < end; ++i) {
                    RoutePoint pa = pts[r.start];
                    RoutePoint pb = pts[end];
                    RoutePoint pc = pts[i];

                    double x1 = src.latitude(pa);
                    double y1 = src.longitude(pa);
                    double x2 = src.latitude(pb);
                    double y2 = src.longitude(pb);
                    double x0 = src.latitude(pc);
                    double y0 = src.longitude(pc);

                    // compute square distance
                    double xdiff = x2 - x1;
                    double ydiff = y2 - y1;
                    double u;
                    // For a zero-length segment u is never computed and the distance is to the
                    // start point.
                    if (xdiff != 0 || ydiff != 0) {

                        // let's find u (parallel coefficient for line) for point
                        // (x0,y0)
                        u = ((x0 - x1) * xdiff + (y0 - y1) * ydiff) / (xdiff * xdiff + ydiff * ydiff);

                        // Clamps the closest point to the segment: beyond the end it is the end
                        // point, in between it is the projection, and for u ≤ 0 it stays the
                        // start. For start (0,0), end (100,0) and point (50,60), u is 0.5, the
                        // foot is (50,0) and d is 3600.
                        if (u > 1) {

                            x1 = x2;
                            y1 = y2;

                        } else if (u > 0) {

                            x1 += xdiff * u;
                            y1 += ydiff * u;
                        }
                    }

                    xdiff = x0 - x1;
                    ydiff = y0 - y1;
                    double d = xdiff * xdiff + ydiff * ydiff;

                    if (d > dmax) {
                        index = i;
                        dmax = d;
                    }
                }
                // With squared tolerance 2500 the 3600 above is kept and both halves are searched;
                // otherwise every interior point of the range is dropped.
                if (dmax > tol) {
                    // keep the point, and process the lower and upper sides

                    b.set(index);

                    stack.add(new IndexRange(r.start, index));

                    stack.add(new IndexRange(index, r.end));
                }
            }
            ArrayList<RoutePoint> remainder = new ArrayList<>(b.cardinality());
            // Walking set bits in ascending order keeps the output in route order.
            for (int s = b.nextSetBit(0); s >= 0; s = b.nextSetBit(s + 1)) {
                remainder.add(pts[s]);
            }
            pts = remainder.toArray(new RoutePoint[0]);

        }
        outPoints = pts;

        LogUtils.dTag("MapSimplyUtils", "after reform Line Data size is " + outPoints.length);
        Collections.addAll(list, outPoints);

        return list;
    }

}
