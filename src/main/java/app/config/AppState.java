package app.config;

import com.google.protobuf.Internal;

/**
 * Enum for all application states.
 */
public enum AppState implements Internal.EnumLite {

    /**
     * Empty = 0;
     */
    Empty(0),
    /**
     * BackgroundPassive = 1;
     */
    BackgroundPassive(1),
    /**
     * ForegroundPassive = 2;
     */
    ForegroundPassive(2),
    /**
     * BackgroundActive = 3;
     */
    BackgroundActive(3),
    /**
     * ForegroundActive = 4;
     */
    ForegroundActive(4),
    /**
     * Has no wire number of its own. forNumber(-1) returns null rather than this entry, yet
     * getNumber gives -1.
     */
    UNRECOGNIZED(-1);


    /**
     * Empty = 0;
     */
    public static final int Empty_VALUE = 0;
    /**
     * BackgroundPassive = 1;
     */
    public static final int BackgroundPassive_VALUE = 1;
    /**
     * ForegroundPassive = 2;
     */
    public static final int ForegroundPassive_VALUE = 2;
    /**
     * BackgroundActive = 3;
     */
    public static final int BackgroundActive_VALUE = 3;
    /**
     * ForegroundActive = 4;
     */
    public static final int ForegroundActive_VALUE = 4;


    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static AppState valueOf(int value) {
        // Takes an int, so it overloads the String valueOf that every enum has instead of
        // replacing it.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static AppState forNumber(int value) {
        // Returns null for any number without an entry, including -1. A new state needs a case
        // here, a constructor number and a matching _VALUE constant.
        switch (value) {
            case 0:
                return Empty;
            case 1:
                return BackgroundPassive;
            case 2:
                return ForegroundPassive;
            case 3:
                return BackgroundActive;
            case 4:
                return ForegroundActive;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<AppState>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<
            AppState> internalValueMap =
            new Internal.EnumLiteMap<AppState>() {
                // Protobuf maps wire numbers through this, so unknown numbers come back as null,
                // exactly as from forNumber.
                public AppState findValueByNumber(int number) {
                    return AppState.forNumber(number);
                }
            };

    private final int value;

    private AppState(int value) {
        this.value = value;
    }


}
