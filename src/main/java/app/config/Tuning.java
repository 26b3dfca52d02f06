/*
 * Holds three settings, two enum values kept as raw numbers and a double rate, as a protobuf-lite
 * message, and converts them to and from the wire format. The library drives the message through
 * dynamicMethod, which makes instances and builders, merges fields from another message, reads
 * fields from a stream and lazily builds a shared parser. writeTo and getSerializedSize skip every
 * field equal to its default. One immutable default instance, made at class load, backs
 * getDefaultInstance, builders and the parser.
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

public final class Tuning extends
    GeneratedMessageLite<Tuning, Tuning.Builder> implements
    MessageLiteOrBuilder {
  /** Raw {@link ActivityType} number. */
  public int mode_;

  /** Raw {@link ConfidenceLevel} number. */
  public int format_;

  /**
   * Both 0.0 and -0.0 equal 0D, so either one is left out of the output.
   */
  public double rate_;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Tuning, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      // A new builder starts from the shared default instance.
      super(Tuning.getDefaultInstance());
    }

  }
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Tuning();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Tuning other = (Tuning) arg1;
        // A field counts as set on a side when it is non-zero; the visitor picks the result from
        // these flags and values.
        mode_ = visitor.visitInt(mode_ != 0, mode_,
            other.mode_ != 0, other.mode_);
        format_ = visitor.visitInt(format_ != 0, format_,
            other.format_ != 0, other.format_);
        rate_ = visitor.visitDouble(rate_ != 0D, rate_,
            other.rate_ != 0D, other.rate_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // tag = (field number << 3) | wire type
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 1 << 3 | 0 = 8: field 1, varint.
              case 8: {
                int rawValue = input.readEnum();
                // The number is stored as read, even if the enum defines no constant for it.
                mode_ = rawValue;

                break;
              }
              case 16: {
                int rawValue = input.readEnum();
                format_ = rawValue;

                break;
              }
              // 3 << 3 | 1 = 25: field 3, 64-bit.
              case 25: {

                rate_ = input.readDouble();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // A plain IOException is first wrapped as InvalidProtocolBufferException; both carry
          // this partly filled message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // A finished stream merge falls through to here, so MERGE_FROM_STREAM returns the default
      // instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The volatile read skips the lock once a parser exists; the second check stops two
        // threads from each making one.
        if (PARSER == null) {    synchronized (Tuning.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }



  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    // Field numbers 1 to 3 match tags 8, 16 and 25 read in MERGE_FROM_STREAM.
    if (mode_ != ActivityType.mt_defaults.getNumber()) {
      output.writeEnum(1, mode_);
    }
    if (format_ != ConfidenceLevel.cf_defaults.getNumber()) {
      output.writeEnum(2, format_);
    }
    if (rate_ != 0D) {
      output.writeDouble(3, rate_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; later calls return the cached size without reading the fields.
    if (size != -1) return size;

    size = 0;
    if (mode_ != ActivityType.mt_defaults.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, mode_);
    }
    if (format_ != ConfidenceLevel.cf_defaults.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, format_);
    }
    if (rate_ != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(3, rate_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Tuning getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Tuning DEFAULT_INSTANCE;
  static {
    Tuning defaultInstance = new Tuning();
    DEFAULT_INSTANCE = defaultInstance;
    // The instance is frozen before the static block ends, so callers only ever see it immutable.
    defaultInstance.makeImmutable();
  }

  public static volatile Parser<Tuning> PARSER;
}
