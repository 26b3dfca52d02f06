package app.config;

import com.google.protobuf.Internal;

/**
 * Enum for all supported audio input devices.
 */
public enum AudioInputDevice implements Internal.EnumLite {


    /**
     * InputUnknown = 0;
     */
    InputUnknown(0),
    /**
     * PhoneMic = 1;
     */
    PhoneMic(1),
    /**
     * WiredHeadsetMic = 2;
     */
    WiredHeadsetMic(2),
    /**
     * BluetoothHeadsetMic = 3;
     */
    BluetoothHeadsetMic(3),
    /**
     * InputCarPlay = 4;
     */
    InputCarPlay(4),
    /**
     * Not returned by forNumber for any number, -1 included. Its getNumber gives -1.
     */
    UNRECOGNIZED(-1),
    ;


    /**
     * InputUnknown = 0;
     */
    public static final int InputUnknown_VALUE = 0;
    /**
     * PhoneMic = 1;
     */
    public static final int PhoneMic_VALUE = 1;
    /**
     * WiredHeadsetMic = 2;
     */
    public static final int WiredHeadsetMic_VALUE = 2;
    /**
     * BluetoothHeadsetMic = 3;
     */
    public static final int BluetoothHeadsetMic_VALUE = 3;
    /**
     * InputCarPlay = 4;
     */
    public static final int InputCarPlay_VALUE = 4;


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
    public static AudioInputDevice valueOf(int value) {
        // The int overload sits beside the String valueOf that every enum has, so a call with an
        // int never parses a name.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static AudioInputDevice forNumber(int value) {
        // Numbers outside 0..4 give null, so callers must handle a device they do not know. Adding
        // a device means a case here plus a _VALUE constant with the same number.
        switch (value) {
            case 0:
                return InputUnknown;
            case 1:
                return PhoneMic;
            case 2:
                return WiredHeadsetMic;
            case 3:
                return BluetoothHeadsetMic;
            case 4:
                return InputCarPlay;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<AudioInputDevice>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<
            AudioInputDevice> internalValueMap =
            new Internal.EnumLiteMap<AudioInputDevice>() {
                // Protobuf decodes wire numbers through this, so an unknown device number yields
                // null.
                public AudioInputDevice findValueByNumber(int number) {
                    return AudioInputDevice.forNumber(number);
                }
            };

    private final int value;

    private AudioInputDevice(int value) {
        this.value = value;
    }

}
