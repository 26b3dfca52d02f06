/*
 * Carries a radio reading as a protobuf-lite message: the radio type's wire number (field 1) and a
 * signal strength double (field 2). RadioInfoBuilder sets both through copyOnWrite, with setType
 * and setDbm as alternate names, and newBuilder starts from the shared immutable default instance.
 * dynamicMethod is the hook the runtime calls to create, merge, parse and share instances. writeTo
 * and getSerializedSize agree field by field, and both leave out any field equal to zero.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RadioInfo extends
        GeneratedMessageLite<RadioInfo, RadioInfo.RadioInfoBuilder> implements
        MessageLiteOrBuilder {

    /**
     * Stored as the raw number, so a parsed value outside RadioType's listed entries is kept as
     * is; forNumber on it would return null.
     */
    public int radioType_;

    /**
     * 0.0 is treated as absent and is never written.
     */
    public double signalStrength_;

    public static final class RadioInfoBuilder extends
            GeneratedMessageLite.Builder<
                    RadioInfo, RadioInfoBuilder> implements
            MessageLiteOrBuilder {
        public RadioInfoBuilder() {
            super(RadioInfo.getDefaultInstance());
        }

        public RadioInfoBuilder setRadioType(RadioType value) {
            // copyOnWrite runs before each write so that a message already built from this builder
            // does not change afterwards.
            copyOnWrite();
            // A null value throws NullPointerException here, leaving the field as it was.
            instance.radioType_ = value.getNumber();
            return this;
        }

        public RadioInfoBuilder setSignalStrength(double value) {
            copyOnWrite();
            instance.signalStrength_ = value;
            return this;
        }

        /**
         * Same effect as setRadioType under a second name.
         */
        public RadioInfoBuilder setType(RadioType value) {
            return setRadioType(value);
        }

        /**
         * Delegates to setSignalStrength, so both names share the same copyOnWrite path.
         */
        public RadioInfoBuilder setDbm(double value) {
            return setSignalStrength(value);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Each case below answers one runtime request; arg0 and arg1 are only used by VISIT and
        // MERGE_FROM_STREAM.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RadioInfo();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new RadioInfoBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RadioInfo other = (RadioInfo) arg1;
                // The flags tell the visitor whether each side holds a non-zero value; the value
                // it returns replaces this field.
                radioType_ = visitor.visitInt(
                        radioType_ != 0,
                        radioType_, other.radioType_ != 0,
                        other.radioType_);
                signalStrength_ = visitor.visitDouble(
                        signalStrength_ != 0D,
                        signalStrength_,
                        other.signalStrength_ != 0D,
                        other.signalStrength_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                    // only scalar fields, nothing further to merge
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 8 is field 1 as a varint, (1 << 3) | 0, the encoding for enum
                            // numbers.
                            case 8: {
                                int rawValue = input.readEnum();

                                radioType_ = rawValue;
                                break;
                            }
                            // 17 is field 2 with the fixed 64-bit wire type, (2 << 3) | 1, as used
                            // for a double.
                            case 17: {

                                signalStrength_ = input.readDouble();
                                break;
                            }
                            default: {
                                // Fields with any other tag are skipped; a false result from
                                // skipField, on an end-group tag, stops reading.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // parse errors are rethrown unchecked, carrying the partially read message
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // IOException is turned into InvalidProtocolBufferException carrying the
                    // partly filled message, then wrapped unchecked like the case above.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // MERGE_FROM_STREAM falls through to here after its loop, so a parse call gets the
            // default instance back while the data sits in this object.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The lock is only taken while PARSER is still null; the inner check stops a
                // second thread that waited on the lock from replacing the parser.
                if (PARSER == null) {
                    synchronized (RadioInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }

            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final RadioInfo DEFAULT_INSTANCE;

    static {
        RadioInfo defaultInstance = new RadioInfo();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static RadioInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RadioInfoBuilder newBuilder() {
        // Starting from the default means every field of the new builder begins at zero.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static volatile Parser<RadioInfo> PARSER;

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // EMPTY is number 0, so an unset type is not written.
        if (this.radioType_ != RadioType.EMPTY.getNumber()) {
            output.writeEnum(1, this.radioType_);
        }
        if (this.signalStrength_ != 0D) {
            output.writeDouble(2, this.signalStrength_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the cached count when one exists; -1 marks that none has been computed yet.
        if (size != -1) return size;

        size = 0;
        if (this.radioType_ != RadioType.EMPTY.getNumber()) {
            // Tag 8 fits in one byte, so LTE (number 1) takes 1 + 1 = 2 bytes.
            size += CodedOutputStream.computeEnumSize(1, this.radioType_);
        }
        if (this.signalStrength_ != 0D) {
            // Always 1 tag byte plus 8 data bytes, so any non-zero strength, for example -70.0,
            // adds 9.
            size += CodedOutputStream.computeDoubleSize(2, this.signalStrength_);
        }
        memoizedSerializedSize = size;
        return size;
    }

}
