/*
 * Stores one position and motion sample as a protobuf lite message: plain fields hold the values,
 * the Builder sets them through copyOnWrite, writeTo and getSerializedSize encode them, and
 * dynamicMethod answers the library's requests for new instances, builders, merges, stream parsing
 * and the parser. Every field equal to its default (zero, or the WGS84 number for datum) is left
 * off the wire, so writeTo and getSerializedSize test the same conditions in the same order and
 * must be kept in step. An immutable default instance, built once in the static block, seeds every
 * builder and the lazily created shared parser.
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
 * Protobuf lite message holding ten double fields (field numbers 1 to 10)
 * and a datum enum (field number 11). A phone's GPS fix adds its time (12), speed (13) and the
 * vertical, speed and bearing accuracies (14 to 16); its bearing goes to heading, its horizontal
 * accuracy to accuracy and its coordinate system to datum.
 */
public final class GeoPosition extends
    GeneratedMessageLite<GeoPosition, GeoPosition.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Shared, immutable empty message; newBuilder, the Builder constructor and the parser all start
   * from it.
   */
  public static final GeoPosition DEFAULT_INSTANCE;
  /**
   * Created on the first GET_PARSER request; volatile so the double-checked locking there
   * publishes a fully built parser to other threads.
   */
  public static volatile Parser<GeoPosition> PARSER;

  /**
   * Zero in any of these numeric fields means unset: it is not written, and on merge it is not
   * copied over a nonzero value.
   */
  public double latitude_;
  public double longitude_;
  public double altitude_;
  public double roll_;
  public double pitch_;
  public double heading_;
  public double northVelocity_;
  public double eastVelocity_;
  public double downVelocity_;
  public double accuracy_;
  /**
   * Holds the CoordinateSystem number rather than the enum, so a number read from the wire that
   * the enum has no constant for is still kept as a raw int.
   */
  public int datum_;
  public double timestamp_;
  /**
   * The four float fields go on the wire as 4-byte values with wire type 5, against 8 bytes for
   * each double.
   */
  public float speed_;
  public float verticalAccuracy_;
  public float speedAccuracy_;
  public float bearingAccuracy_;

  static {
    // Frozen right after construction, before newBuilder or any Builder can reach it.
    DEFAULT_INSTANCE = new GeoPosition();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static GeoPosition getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    // Starts from the empty default, so every field begins at zero.
    return DEFAULT_INSTANCE.toBuilder();
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // A value of -0.0 compares equal to 0D and is skipped, so it reads back as 0.0; NaN compares
    // unequal to 0D and is written.
    if (latitude_ != 0D) {
      output.writeDouble(1, latitude_);
    }
    if (longitude_ != 0D) {
      output.writeDouble(2, longitude_);
    }
    if (altitude_ != 0D) {
      output.writeDouble(3, altitude_);
    }
    if (roll_ != 0D) {
      output.writeDouble(4, roll_);
    }
    if (pitch_ != 0D) {
      output.writeDouble(5, pitch_);
    }
    if (heading_ != 0D) {
      output.writeDouble(6, heading_);
    }
    if (northVelocity_ != 0D) {
      output.writeDouble(7, northVelocity_);
    }
    if (eastVelocity_ != 0D) {
      output.writeDouble(8, eastVelocity_);
    }
    if (downVelocity_ != 0D) {
      output.writeDouble(9, downVelocity_);
    }
    if (accuracy_ != 0D) {
      output.writeDouble(10, accuracy_);
    }
    // Compared with the WGS84 number rather than zero, unlike every other field; getSerializedSize
    // repeats the same test.
    if (datum_ != CoordinateSystem.WGS84.getNumber()) {
      output.writeEnum(11, datum_);
    }
    if (timestamp_ != 0D) {
      output.writeDouble(12, timestamp_);
    }
    if (speed_ != 0F) {
      output.writeFloat(13, speed_);
    }
    if (verticalAccuracy_ != 0F) {
      output.writeFloat(14, verticalAccuracy_);
    }
    if (speedAccuracy_ != 0F) {
      output.writeFloat(15, speedAccuracy_);
    }
    if (bearingAccuracy_ != 0F) {
      // Field 16 is the only one whose tag, 133, needs two varint bytes.
      output.writeFloat(16, bearingAccuracy_);
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSerializedSize is -1 until the first call; after that the stored total is returned
    // without checking the fields again.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (latitude_ != 0D) {
      // Each double with a field number from 1 to 15 costs 9 bytes, a 1-byte tag plus 8, so a
      // message with only latitude and longitude set measures 18.
      size += CodedOutputStream.computeDoubleSize(1, latitude_);
    }
    if (longitude_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(2, longitude_);
    }
    if (altitude_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(3, altitude_);
    }
    if (roll_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(4, roll_);
    }
    if (pitch_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(5, pitch_);
    }
    if (heading_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(6, heading_);
    }
    if (northVelocity_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(7, northVelocity_);
    }
    if (eastVelocity_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(8, eastVelocity_);
    }
    if (downVelocity_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(9, downVelocity_);
    }
    if (accuracy_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(10, accuracy_);
    }
    if (datum_ != CoordinateSystem.WGS84.getNumber()) {
      // Costs one tag byte plus the varint length of datum_, for example 2 bytes when datum_ is 3.
      size += CodedOutputStream.computeEnumSize(11, datum_);
    }
    if (timestamp_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(12, timestamp_);
    }
    if (speed_ != 0F) {
      size += CodedOutputStream.computeFloatSize(13, speed_);
    }
    if (verticalAccuracy_ != 0F) {
      size += CodedOutputStream.computeFloatSize(14, verticalAccuracy_);
    }
    if (speedAccuracy_ != 0F) {
      size += CodedOutputStream.computeFloatSize(15, speedAccuracy_);
    }
    if (bearingAccuracy_ != 0F) {
      // Field 16 costs 6 bytes: a 2-byte tag plus 4 for the float.
      size += CodedOutputStream.computeFloatSize(16, bearingAccuracy_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each setter calls copyOnWrite before it assigns to instance, so the write lands on the
   * builder's own copy rather than on the default instance or a message already returned by build,
   * and each returns this for chaining.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        GeoPosition, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(GeoPosition.getDefaultInstance());
    }

    public Builder setLatitude(double value) {
      copyOnWrite();
      instance.latitude_ = value;
      return this;
    }

    public Builder setLongitude(double value) {
      copyOnWrite();
      instance.longitude_ = value;
      return this;
    }

    public Builder setAltitude(double value) {
      copyOnWrite();
      instance.altitude_ = value;
      return this;
    }

    public Builder setRoll(double value) {
      copyOnWrite();
      instance.roll_ = value;
      return this;
    }

    public Builder setPitch(double value) {
      copyOnWrite();
      instance.pitch_ = value;
      return this;
    }

    public Builder setHeading(double value) {
      copyOnWrite();
      instance.heading_ = value;
      return this;
    }

    public Builder setNorthVelocity(double value) {
      copyOnWrite();
      instance.northVelocity_ = value;
      return this;
    }

    public Builder setEastVelocity(double value) {
      copyOnWrite();
      instance.eastVelocity_ = value;
      return this;
    }

    public Builder setDownVelocity(double value) {
      copyOnWrite();
      instance.downVelocity_ = value;
      return this;
    }

    public Builder setAccuracy(double value) {
      copyOnWrite();
      instance.accuracy_ = value;
      return this;
    }

    public Builder setDatum(CoordinateSystem value) {
      copyOnWrite();
      // copyOnWrite has already run when a null is rejected, so the NullPointerException leaves
      // datum_ as it was.
      if (value == null) {
        throw new NullPointerException();
      }
      instance.datum_ = value.getNumber();
      return this;
    }

    public Builder setCoordinateSystem(CoordinateSystem value) {
      // Alias for setDatum; both write field 11.
      return setDatum(value);
    }

    public Builder setBearing(float value) {
      // The float is widened to double and stored in heading_, so setBearing and setHeading
      // overwrite each other; 1.1f is stored as 1.100000023841858.
      return setHeading(value);
    }

    public Builder setHorizontalAccuracy(float value) {
      // The same widening goes into accuracy_, which setAccuracy also writes.
      return setAccuracy(value);
    }

    public Builder setTimestamp(double value) {
      copyOnWrite();
      instance.timestamp_ = value;
      return this;
    }

    public Builder setSpeed(float value) {
      copyOnWrite();
      instance.speed_ = value;
      return this;
    }

    public Builder setVerticalAccuracy(float value) {
      copyOnWrite();
      instance.verticalAccuracy_ = value;
      return this;
    }

    public Builder setSpeedAccuracy(float value) {
      copyOnWrite();
      instance.speedAccuracy_ = value;
      return this;
    }

    public Builder setBearingAccuracy(float value) {
      copyOnWrite();
      instance.bearingAccuracy_ = value;
      return this;
    }
  }

  /**
   * Single entry point that the protobuf lite base class calls with a MethodToInvoke to create
   * instances and builders, merge, parse and fetch the parser; any other request throws
   * UnsupportedOperationException.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "rawtypes"})
  public final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GeoPosition();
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
        // arg0 is the visitor and arg1 the message whose values are combined into this one.
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        GeoPosition other = (GeoPosition) arg1;
        // Each call passes a nonzero test as the presence flag for both sides; with a merging
        // visitor a nonzero value in other replaces this one, and a zero in other keeps this
        // field.
        latitude_ = visitor.visitDouble(
            latitude_ != 0D, latitude_, other.latitude_ != 0D, other.latitude_);
        longitude_ = visitor.visitDouble(
            longitude_ != 0D, longitude_, other.longitude_ != 0D, other.longitude_);
        altitude_ = visitor.visitDouble(
            altitude_ != 0D, altitude_, other.altitude_ != 0D, other.altitude_);
        roll_ = visitor.visitDouble(
            roll_ != 0D, roll_, other.roll_ != 0D, other.roll_);
        pitch_ = visitor.visitDouble(
            pitch_ != 0D, pitch_, other.pitch_ != 0D, other.pitch_);
        heading_ = visitor.visitDouble(
            heading_ != 0D, heading_, other.heading_ != 0D, other.heading_);
        northVelocity_ = visitor.visitDouble(
            northVelocity_ != 0D, northVelocity_, other.northVelocity_ != 0D, other.northVelocity_);
        eastVelocity_ = visitor.visitDouble(
            eastVelocity_ != 0D, eastVelocity_, other.eastVelocity_ != 0D, other.eastVelocity_);
        downVelocity_ = visitor.visitDouble(
            downVelocity_ != 0D, downVelocity_, other.downVelocity_ != 0D, other.downVelocity_);
        accuracy_ = visitor.visitDouble(
            accuracy_ != 0D, accuracy_, other.accuracy_ != 0D, other.accuracy_);
        datum_ = visitor.visitInt(
            datum_ != 0, datum_, other.datum_ != 0, other.datum_);
        timestamp_ = visitor.visitDouble(
            timestamp_ != 0D, timestamp_, other.timestamp_ != 0D, other.timestamp_);
        speed_ = visitor.visitFloat(
            speed_ != 0F, speed_, other.speed_ != 0F, other.speed_);
        verticalAccuracy_ = visitor.visitFloat(verticalAccuracy_ != 0F, verticalAccuracy_,
            other.verticalAccuracy_ != 0F, other.verticalAccuracy_);
        speedAccuracy_ = visitor.visitFloat(
            speedAccuracy_ != 0F, speedAccuracy_, other.speedAccuracy_ != 0F, other.speedAccuracy_);
        bearingAccuracy_ = visitor.visitFloat(bearingAccuracy_ != 0F, bearingAccuracy_,
            other.bearingAccuracy_ != 0F, other.bearingAccuracy_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // The loop ends on tag 0, which readTag returns at end of input, or when skipField reports
        // an end-group tag.
        boolean done = false;
        while (!done) {
          try {
            // Tag is (field number << 3) | wire type: 1 for doubles, 0 for the enum.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 9:
                // Field 1 with wire type 1 gives 1 << 3 | 1 = 9; a repeated tag simply overwrites,
                // so the last value in the stream wins.
                latitude_ = input.readDouble();
                break;
              case 17:
                longitude_ = input.readDouble();
                break;
              case 25:
                altitude_ = input.readDouble();
                break;
              case 33:
                roll_ = input.readDouble();
                break;
              case 41:
                pitch_ = input.readDouble();
                break;
              case 49:
                heading_ = input.readDouble();
                break;
              case 57:
                northVelocity_ = input.readDouble();
                break;
              case 65:
                eastVelocity_ = input.readDouble();
                break;
              case 73:
                downVelocity_ = input.readDouble();
                break;
              case 81:
                accuracy_ = input.readDouble();
                break;
              case 88:
                // 11 << 3 | 0 = 88; readEnum returns the raw number, which is stored even if
                // CoordinateSystem has no constant for it.
                datum_ = input.readEnum();
                break;
              // 12 << 3 | 1 = 97 for the double; the floats use wire type 5: 109, 117, 125, 133.
              case 97:
                timestamp_ = input.readDouble();
                break;
              case 109:
                speed_ = input.readFloat();
                break;
              case 117:
                verticalAccuracy_ = input.readFloat();
                break;
              case 125:
                speedAccuracy_ = input.readFloat();
                break;
              case 133:
                bearingAccuracy_ = input.readFloat();
                break;
              default:
                // Fields with any other tag are read past and dropped, not stored on the message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception and wrapped unchecked, since
            // dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures become an InvalidProtocolBufferException first, so callers see
            // one exception type that carries the unfinished message.
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this));
          }
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        // The unsynchronized test keeps later calls lock-free, and the second test inside the lock
        // stops two threads from each creating a parser.
        if (PARSER == null) {
          synchronized (GeoPosition.class) {
            if (PARSER == null) {
              // The parser builds each message it parses from DEFAULT_INSTANCE.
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
