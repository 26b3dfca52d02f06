/*
 * Carries one Wi-Fi scan result, two int32 values, as a protobuf-lite message. Builder setters
 * store the values in a private copy. writeTo and getSerializedSize emit each value as a varint,
 * only when it is non-zero. The MERGE_FROM_STREAM branch of dynamicMethod reads them back, keeping
 * any absent field at 0. The frozen DEFAULT_INSTANCE is the template for builders and the shared
 * parser.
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

/**
 * Message with one Wi-Fi scan result: frequency in MHz (field 1) and level in dBm (field 2).
 */
public final class WifiReading extends
    GeneratedMessageLite<WifiReading, WifiReading.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Made immutable in the static block; newBuilder and the parser start from this all-zero
   * message.
   */
  public static final WifiReading DEFAULT_INSTANCE;
  public static volatile Parser<WifiReading> PARSER;

  public int frequency_;
  public int level_;

  static {
    DEFAULT_INSTANCE = new WifiReading();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static WifiReading getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // A value of 0 is not written and reads back as 0, so a zero level and a missing level look
    // the same.
    if (frequency_ != 0) {
      output.writeInt32(1, frequency_);
    }
    if (level_ != 0) {
      output.writeInt32(2, level_);
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // The size is cached from the first call (-1 means not yet computed) and is not recomputed
    // afterwards.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (frequency_ != 0) {
      // int32 is a varint: one tag byte plus 1 to 5 bytes for a non-negative value, but always 10
      // for a negative one. For example, 2412 takes 1 + 2 = 3 bytes and -60 takes 1 + 10 = 11.
      size += CodedOutputStream.computeInt32Size(1, frequency_);
    }
    if (level_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, level_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        WifiReading, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(WifiReading.getDefaultInstance());
    }

    /**
     * copyOnWrite copies the instance first when build() has already handed it out, so earlier
     * built messages keep their values.
     */
    public Builder setFrequency(int value) {
      copyOnWrite();
      instance.frequency_ = value;
      return this;
    }

    public Builder setLevel(int value) {
      copyOnWrite();
      instance.level_ = value;
      return this;
    }
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "rawtypes"})
  public final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new WifiReading();
      }
      case IS_INITIALIZED: {
        // Any non-null result tells the runtime the message is initialized; there are no required
        // fields.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        WifiReading other = (WifiReading) arg1;
        // With the merge visitor, other's value replaces ours only when it is non-zero; a zero in
        // other leaves ours in place.
        frequency_ = visitor.visitInt(frequency_ != 0, frequency_, other.frequency_ != 0, other.frequency_);
        level_ = visitor.visitInt(level_ != 0, level_, other.level_ != 0, other.level_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
              // Both fields use wire type 0 (varint): (1 << 3) | 0 = 8 for the first and (2 << 3)
              // | 0 = 16 for the second.
              case 8:
                frequency_ = input.readInt32();
                break;
              case 16:
                level_ = input.readInt32();
                break;
              default:
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The message with the fields read so far is attached to the exception before it is
          // wrapped.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage())
                  .setUnfinishedMessage(this));
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          // Checked again under the lock so two threads racing past the first check create only
          // one parser.
          synchronized (WifiReading.class) {
            if (PARSER == null) {
              PARSER = (Parser) new GeneratedMessageLite.DefaultInstanceBasedParser(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }
}
