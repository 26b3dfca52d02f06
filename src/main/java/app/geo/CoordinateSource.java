package app.geo;

/**
 * Reads the two coordinates of a point, in the units the simplifier measures its tolerance in.
 */
public interface CoordinateSource<T> {
    double longitude(T point);

    double latitude(T point);
}
