package app.config;

import com.google.protobuf.Internal;

/**
 * Wire numbers for the platform that recorded a sample; Android is 1, as the logs send it.
 */
public enum Platform
        implements Internal.EnumLite {
    /**
     * <code>PlatformUnknown = 0;</code>
     */
    PlatformUnknown(0),
    /**
     * <code>Android = 1;</code>
     */
    Android(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PlatformUnknown = 0;</code>
     */
    public static final int PlatformUnknown_VALUE = 0;
    /**
     * <code>Android = 1;</code>
     */
    public static final int Android_VALUE = 1;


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
    public static Platform valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Platform forNumber(int value) {
        switch (value) {
            case 0:
                return PlatformUnknown;
            case 1:
                return Android;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Platform> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lets the protobuf runtime map wire numbers to constants, with null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            Platform> internalValueMap =
            new Internal.EnumLiteMap<Platform>() {
                @Override
                public Platform findValueByNumber(int number) {
                    return Platform.forNumber(number);
                }
            };

    private final int value;

    private Platform(int value) {
        this.value = value;
    }
}
