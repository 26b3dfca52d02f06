package app.config;

import com.google.protobuf.Internal;

/**
 * Wire numbers for a confidence level; only the unset value is known.
 */
public enum ConfidenceLevel
        implements Internal.EnumLite {
    /**
     * <code>cf_defaults = 0;</code>
     */
    cf_defaults(0),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>cf_defaults = 0;</code>
     */
    public static final int cf_defaults_VALUE = 0;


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
    public static ConfidenceLevel valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ConfidenceLevel forNumber(int value) {
        switch (value) {
            case 0:
                return cf_defaults;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ConfidenceLevel> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lets the protobuf runtime map wire numbers to constants, with null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            ConfidenceLevel> internalValueMap =
            new Internal.EnumLiteMap<ConfidenceLevel>() {
                @Override
                public ConfidenceLevel findValueByNumber(int number) {
                    return ConfidenceLevel.forNumber(number);
                }
            };

    private final int value;

    private ConfidenceLevel(int value) {
        this.value = value;
    }
}
