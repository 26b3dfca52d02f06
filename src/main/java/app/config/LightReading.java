/*
 * Holds one light-sensor sample as a protobuf-lite message and moves it between Java fields and
 * wire bytes. Builder setters fill a private copy of the message. writeTo and getSerializedSize
 * emit only the non-zero fields. dynamicMethod answers the runtime's requests to create instances,
 * merge, parse a stream or hand out the shared parser. The frozen DEFAULT_INSTANCE is where
 * builders and the parser start.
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
 * Message with the light sensor's float reading (field 1) and its timestamp (field 2).
 */
public final class LightReading extends
    GeneratedMessageLite<LightReading, LightReading.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Frozen in the static block; newBuilder, the Builder constructor and the parser all start from
   * this all-zero message.
   */
  public static final LightReading DEFAULT_INSTANCE;
  public static volatile Parser<LightReading> PARSER;

  public float light_;
  public double timestamp_;

  static {
    DEFAULT_INSTANCE = new LightReading();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static LightReading getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Zero is the default and is not written, so a 0 reading costs no bytes; -0.0F compares equal
    // to 0F and so reads back as 0.
    if (light_ != 0F) {
      output.writeFloat(1, light_);
    }
    if (timestamp_ != 0D) {
      output.writeDouble(2, timestamp_);
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // The cache starts at -1. Once a size is stored it is returned as is, so the fields must not
    // change after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (light_ != 0F) {
      // A present field costs a one-byte tag plus its fixed payload, 4 bytes for the float and 8
      // for the double: both set gives 5 + 9 = 14 bytes.
      size += CodedOutputStream.computeFloatSize(1, light_);
    }
    if (timestamp_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(2, timestamp_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each setter calls copyOnWrite first, so a message already returned by build() is not altered
   * by later setter calls.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        LightReading, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(LightReading.getDefaultInstance());
    }

    public Builder setLight(float value) {
      copyOnWrite();
      instance.light_ = value;
      return this;
    }

    public Builder setTimestamp(double value) {
      copyOnWrite();
      instance.timestamp_ = value;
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
        return new LightReading();
      }
      // Any non-null answer tells the runtime the message is initialized; with no required fields
      // there is nothing to check.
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
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        LightReading other = (LightReading) arg1;
        // With the merge visitor, a field of other replaces ours only when other's value is
        // non-zero, so merging a zero reading keeps the current value.
        light_ = visitor.visitFloat(light_ != 0F, light_, other.light_ != 0F, other.light_);
        timestamp_ = visitor.visitDouble(timestamp_ != 0D, timestamp_, other.timestamp_ != 0D, other.timestamp_);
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
              // Tag 13 is field 1 with wire type 5 (fixed 32-bit) and 17 is field 2 with wire type
              // 1 (fixed 64-bit). If a tag appears again, its later value overwrites the earlier
              // one.
              case 13:
                light_ = input.readFloat();
                break;
              case 17:
                timestamp_ = input.readDouble();
                break;
              default:
                // Unknown fields are skipped and dropped; skipField returns false on an end-group
                // tag, which stops the loop just as tag 0 does.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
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
          synchronized (LightReading.class) {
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
