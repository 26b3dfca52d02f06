package app.config;

import com.google.protobuf.Internal;

/**
 * Wire numbers for the radio type field. UNRECOGNIZED (-1) is never returned by forNumber.
 */
public enum RadioType
        implements Internal.EnumLite {
    /**
     * <code>EMPTY = 0;</code>
     */
    EMPTY(0),
    /**
     * <code>LTE = 1;</code>
     */
    LTE(1),
    /**
     * <code>GSM = 2;</code>
     */
    GSM(2),
    /**
     * <code>WCDMA = 3;</code>
     */
    WCDMA(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>EMPTY = 0;</code>
     */
    public static final int EMPTY_VALUE = 0;
    /**
     * <code>LTE = 1;</code>
     */
    public static final int LTE_VALUE = 1;
    /**
     * <code>GSM = 2;</code>
     */
    public static final int GSM_VALUE = 2;
    /**
     * <code>WCDMA = 3;</code>
     */
    public static final int WCDMA_VALUE = 3;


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
    public static RadioType valueOf(int value) {
        // Takes a wire number, unlike the inherited valueOf(String) that looks up a constant by
        // name.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static RadioType forNumber(int value) {
        switch (value) {
            case 0:
                return EMPTY;
            case 1:
                return LTE;
            case 2:
                return GSM;
            case 3:
                return WCDMA;
            default:
                // Unknown numbers, including -1, give null rather than UNRECOGNIZED, so callers
                // must handle null.
                return null;
        }
    }

    public static Internal.EnumLiteMap<RadioType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lets the protobuf runtime map wire numbers to constants, with the same null result for
     * unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            RadioType> internalValueMap =
            new Internal.EnumLiteMap<RadioType>() {
                @Override
                public RadioType findValueByNumber(int number) {
                    return RadioType.forNumber(number);
                }
            };

    private final int value;

    private RadioType(int value) {
        this.value = value;
    }
}
