package app.config;

import com.google.protobuf.Internal;

/**
 * Wire numbers for the orientation field of OrientationSample. dot_defaults (0) is the value when
 * the field is unset, and it is never serialized.
 */
public enum ScreenOrientation
        implements Internal.EnumLite {
    /**
     * <code>dot_defaults = 0;</code>
     */
    dot_defaults(0),
    /**
     * <code>portrait = 1;</code>
     */
    portrait(1),
    /**
     * <code>portrait_upsidedown = 2;</code>
     */
    portrait_upsidedown(2),
    /**
     * <code>landscape_left = 3;</code>
     */
    landscape_left(3),
    /**
     * <code>landscape_right = 4;</code>
     */
    landscape_right(4),
    /**
     * <code>faceup = 5;</code>
     */
    faceup(5),
    /**
     * <code>facedown = 6;</code>
     */
    facedown(6),
    /**
     * <code>dotunknown = 7;</code>
     */
    dotunknown(7),
    /**
     * <code>dot_unknown = 8;</code>
     */
    dot_unknown(8),
    /**
     * forNumber never returns this constant. Its number, -1, is not one of the mapped wire
     * numbers.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>dot_defaults = 0;</code>
     */
    public static final int dot_defaults_VALUE = 0;
    /**
     * <code>portrait = 1;</code>
     */
    public static final int portrait_VALUE = 1;
    /**
     * <code>portrait_upsidedown = 2;</code>
     */
    public static final int portrait_upsidedown_VALUE = 2;
    /**
     * <code>landscape_left = 3;</code>
     */
    public static final int landscape_left_VALUE = 3;
    /**
     * <code>landscape_right = 4;</code>
     */
    public static final int landscape_right_VALUE = 4;
    /**
     * <code>faceup = 5;</code>
     */
    public static final int faceup_VALUE = 5;
    /**
     * <code>facedown = 6;</code>
     */
    public static final int facedown_VALUE = 6;
    /**
     * <code>dotunknown = 7;</code>
     */
    public static final int dotunknown_VALUE = 7;
    /**
     * <code>dot_unknown = 8;</code>
     */
    public static final int dot_unknown_VALUE = 8;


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
    public static ScreenOrientation valueOf(int value) {
        // Takes a wire number, unlike the inherited valueOf(String) that looks up a constant by
        // name.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ScreenOrientation forNumber(int value) {
        // dotunknown (7) and dot_unknown (8) are separate numbers and map to separate constants.
        // Renaming either would not merge them on the wire.
        switch (value) {
            case 0:
                return dot_defaults;
            case 1:
                return portrait;
            case 2:
                return portrait_upsidedown;
            case 3:
                return landscape_left;
            case 4:
                return landscape_right;
            case 5:
                return faceup;
            case 6:
                return facedown;
            case 7:
                return dotunknown;
            case 8:
                return dot_unknown;
            default:
                // Numbers outside 0 to 8, including -1, give null rather than UNRECOGNIZED, so
                // callers must handle null.
                return null;
        }
    }

    public static Internal.EnumLiteMap<ScreenOrientation> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lets the protobuf runtime map wire numbers to constants, with null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            ScreenOrientation> internalValueMap =
            new Internal.EnumLiteMap<ScreenOrientation>() {
                @Override
                public ScreenOrientation findValueByNumber(int number) {
                    return ScreenOrientation.forNumber(number);
                }
            };

    private final int value;

    private ScreenOrientation(int value) {
        this.value = value;
    }
}
