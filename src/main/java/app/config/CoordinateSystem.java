package app.config;

import com.google.protobuf.Internal;

/**
 * Wire numbers for the coordinate system. WGS84 is 0, so it is the value a field of this type has
 * when unset.
 */
public enum CoordinateSystem
        implements Internal.EnumLite {
    /**
     * <code>WGS84 = 0;</code>
     */
    WGS84(0),
    /**
     * <code>GCJ02 = 1;</code>
     */
    GCJ02(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>WGS84 = 0;</code>
     */
    public static final int WGS84_VALUE = 0;
    /**
     * <code>GCJ02 = 1;</code>
     */
    public static final int GCJ02_VALUE = 1;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static CoordinateSystem valueOf(int value) {
        // Takes a wire number, unlike the inherited valueOf(String) that looks up a constant by
        // name.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static CoordinateSystem forNumber(int value) {
        switch (value) {
            case 0:
                return WGS84;
            case 1:
                return GCJ02;
            default:
                // Unknown numbers, including -1, give null rather than UNRECOGNIZED, so callers
                // must handle null.
                return null;
        }
    }

    public static Internal.EnumLiteMap<CoordinateSystem> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lets the protobuf runtime map wire numbers to constants, with null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            CoordinateSystem> internalValueMap =
            new Internal.EnumLiteMap<CoordinateSystem>() {
                @Override
                public CoordinateSystem findValueByNumber(int number) {
                    return CoordinateSystem.forNumber(number);
                }
            };

    private final int value;

    private CoordinateSystem(int value) {
        this.value = value;
    }
}
