package app.config;

import com.google.protobuf.Internal;

/**
 * Wire numbers for an activity type; only the unset value is known.
 */
public enum ActivityType
        implements Internal.EnumLite {
    /**
     * <code>mt_defaults = 0;</code>
     */
    mt_defaults(0),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>mt_defaults = 0;</code>
     */
    public static final int mt_defaults_VALUE = 0;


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
    public static ActivityType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ActivityType forNumber(int value) {
        switch (value) {
            case 0:
                return mt_defaults;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ActivityType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lets the protobuf runtime map wire numbers to constants, with null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            ActivityType> internalValueMap =
            new Internal.EnumLiteMap<ActivityType>() {
                @Override
                public ActivityType findValueByNumber(int number) {
                    return ActivityType.forNumber(number);
                }
            };

    private final int value;

    private ActivityType(int value) {
        this.value = value;
    }
}
