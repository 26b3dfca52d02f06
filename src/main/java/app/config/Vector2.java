/*
 * Holds a two-component double vector as a protobuf lite message: x and y go out as fields 1 and
 * 2, are read back from a coded stream, and are merged through the library's dynamicMethod
 * dispatch. New values are built with Vector2Builder, which copies its message before each write.
 * One frozen all-zero DEFAULT_INSTANCE is shared as the builder's starting point, the parser's
 * template and the value several dispatch cases return.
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

public final class Vector2 extends
        GeneratedMessageLite<Vector2, Vector2.Vector2Builder> implements MessageLiteOrBuilder {
    /**
     * Shared all-zero message, assigned and frozen in the static block at the end of the class.
     */
    public static final Vector2 DEFAULT_INSTANCE;
    /**
     * Created on first use in the GET_PARSER case; volatile so the double-checked lock there hands
     * out a fully built parser.
     */
    public static volatile Parser<Vector2> PARSER;
    public double x_;
    public double y_;

    public static Vector2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    /////////////////// Overridden methods for GeneratedMessageLite start ///////////////////
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A field equal to zero is left off the wire, so 0.0 and -0.0, which also compares equal
        // to zero, both read back as 0.0.
        if(x_ != 0) {
            output.writeDouble(1, x_);
        }
        if(y_ != 0) {
            output.writeDouble(2, y_);
        }
    }

    @Override
    public int getSerializedSize() {
        // The library keeps -1 here until a size has been computed; any other value is returned as
        // it stands.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if(x_ != 0) {
            // Each written double costs a one-byte tag plus eight bytes, so x=1.5, y=0 gives 9 and
            // two nonzero fields give 18.
            size += CodedOutputStream.computeDoubleSize(1, x_);
        }
        if(y_ != 0) {
            size += CodedOutputStream.computeDoubleSize(2, y_);
        }

        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Vector2();
            }
            case NEW_BUILDER: {
                return new Vector2Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Both fields are primitive doubles, so there is nothing more to freeze.
                return null;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Vector2 other = (Vector2) arg1;
                // A field counts as set only when nonzero; under the merge visitor a nonzero value
                // in other replaces this one, so this x=3 merged with other x=0 stays 3.
                x_ = visitor.visitDouble(x_ != 0, x_, other.x_ != 0, other.x_);
                y_ = visitor.visitDouble(y_ != 0, y_, other.y_ != 0, other.y_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                try {
                    while (done == false) {
                        // A tag of 0 marks the end of the input and stops the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 9 is (1 << 3) | 1: field 1 with wire type 1, the 64-bit type used
                            // for doubles.
                            case 9: {
                                x_ = input.readDouble();
                                break;
                            }
                            // 17 is (2 << 3) | 1: field 2 as a 64-bit double.
                            case 17: {
                                y_ = input.readDouble();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The fields read so far stay in this message, which is attached to the
                    // wrapped exception.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                            .setUnfinishedMessage(this));
                }
                // The parsed values live in this instance; the shared default is what this case
                // returns.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (Vector2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Vector2>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /////////////////// Overridden methods for GeneratedMessageLite end ///////////////////


    /////////////////// Static classes for GeneratedMessageLite.Builder start ///////////////////
    public final static class Vector2Builder
            extends GeneratedMessageLite.Builder<Vector2, Vector2Builder> implements
            MessageLiteOrBuilder {

        public Vector2Builder() {
            // Starts from the shared default, so a coordinate that is never set stays 0.
            super(Vector2.getDefaultInstance());
        }

        public Vector2Builder setX(double value) {
            // Copies the message before the first write, so neither the shared default nor a
            // message already built from this builder is changed.
            copyOnWrite();
            instance.x_ = value;
            return this;
        }

        public Vector2Builder setY(double value) {
            copyOnWrite();
            instance.y_ = value;
            return this;
        }

    }
    /////////////////// Static classes for GeneratedMessageLite.Builder end ///////////////////

    static {
        // Runs once at class load; getDefaultInstance and every new builder rely on this value
        // being set.
        DEFAULT_INSTANCE = new Vector2();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
