/*
 * Holds a trip's route as a protobuf-lite message: a coordinate-system number plus an ordered list
 * of nested Point messages. Routes are built with setCoordinateSystem and addPoints on a Builder,
 * or read with parseFrom, which drives the MERGE_FROM_STREAM branch of dynamicMethod. That branch
 * reads each point through Point's own parser and appends it. Writing emits the coordinate system
 * only when it differs from WGS84's number, then each point as a length-prefixed sub-message. The
 * points list is frozen together with the message, so every append first goes through
 * ensurePointsIsMutable.
 */
package app.route;

import app.config.CoordinateSystem;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A trip's route file: the coordinate system of its points (field 1, a CoordinateSystem number)
 * and the points in order (field 2).
 */
public final class Route extends
    GeneratedMessageLite<Route, Route.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Frozen in the static block, which also freezes its empty points list; builders and the parser
   * start from it.
   */
  public static final Route DEFAULT_INSTANCE;
  public static volatile Parser<Route> PARSER;

  /** Raw {@link CoordinateSystem} number. */
  public int coordinateSystem_;
  /**
   * Starts as the shared empty list, which cannot be modified; the first append replaces it with a
   * modifiable copy.
   */
  public Internal.ProtobufList<Point> points_ = emptyProtobufList();

  static {
    DEFAULT_INSTANCE = new Route();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Route getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Route parseFrom(InputStream input) throws IOException {
    // Reads the stream to its end as one Route; malformed bytes raise
    // InvalidProtocolBufferException, which is an IOException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  /** The raw number, so a system unknown to CoordinateSystem is kept. */
  public int getCoordinateSystem() {
    return coordinateSystem_;
  }

  public List<Point> getPoints() {
    // Returns the stored list itself, not a copy; on a built or parsed message the list has been
    // made immutable.
    return points_;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // The coordinate system is left out when it equals WGS84's number, so that value costs no
    // bytes.
    if (coordinateSystem_ != CoordinateSystem.WGS84.getNumber()) {
      output.writeEnum(1, coordinateSystem_);
    }
    // Points are written in list order, each as field 2, so the route's sequence is kept on the
    // wire.
    for (int i = 0; i < points_.size(); i++) {
      output.writeMessage(2, points_.get(i));
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means not yet computed. The cached size is reused, so neither the number nor the list may
    // change after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (coordinateSystem_ != CoordinateSystem.WGS84.getNumber()) {
      size += CodedOutputStream.computeEnumSize(1, coordinateSystem_);
    }
    for (int i = 0; i < points_.size(); i++) {
      // Each point costs a tag byte, a length varint and its own size. A point with all four
      // doubles set is 36 bytes, so it adds 1 + 1 + 36 = 38.
      size += CodedOutputStream.computeMessageSize(2, points_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  private void ensurePointsIsMutable() {
    // Copies only when the list is frozen, which it is for the shared empty list and after
    // makeImmutable, so repeated appends reuse one modifiable list.
    if (!points_.isModifiable()) {
      points_ = GeneratedMessageLite.mutableCopy(points_);
    }
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Route, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(Route.getDefaultInstance());
    }

    public Builder setCoordinateSystem(CoordinateSystem value) {
      copyOnWrite();
      // Null is refused with NullPointerException; only the enum's number is stored in the
      // message.
      if (value == null) {
        throw new NullPointerException();
      }
      instance.coordinateSystem_ = value.getNumber();
      return this;
    }

    public Builder addPoints(Point.Builder builderForValue) {
      copyOnWrite();
      // The copy made by copyOnWrite may still hold a frozen list, so it is made modifiable before
      // the add.
      instance.ensurePointsIsMutable();
      // build() gives a snapshot of the point, so later changes to the passed builder do not reach
      // the route.
      instance.points_.add(builderForValue.build());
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
        return new Route();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // The points list is frozen along with the message; any later append has to go through
        // ensurePointsIsMutable.
        points_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Route other = (Route) arg1;
        // With the merge visitor, other's number replaces ours only when it is non-zero.
        coordinateSystem_ = visitor.visitInt(coordinateSystem_ != 0, coordinateSystem_,
            other.coordinateSystem_ != 0, other.coordinateSystem_);
        // With the merge visitor, other's points are appended after ours, so merging two routes
        // concatenates them in that order.
        points_ = visitor.visitList(points_, other.points_);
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
              // Tag 8 is field 1 with wire type 0 (varint).
              case 8:
                coordinateSystem_ = input.readEnum();
                break;
              // Tag 18 is (2 << 3) | 2, a length-prefixed sub-message; each occurrence appends one
              // point, so wire order becomes list order.
              case 18:
                ensurePointsIsMutable();
                // Parses just this point's bytes with Point's parser, passing the registry on.
                points_.add(input.readMessage(Point.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                break;
              default:
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The route as read so far, including any points already appended, is attached to the
          // exception.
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
          // Double-checked locking: the outer check keeps later calls lock-free, the inner one
          // stops two threads both creating a parser.
          synchronized (Route.class) {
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
    // Reached only by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE, which break instead of
    // returning.
    return DEFAULT_INSTANCE;
  }

  /**
   * One point of a route: position, time in seconds and speed in km/h, field numbers 1 to 4.
   */
  public static final class Point extends
      GeneratedMessageLite<Point, Point.Builder> implements
      MessageLiteOrBuilder {
    /**
     * Frozen in Point's static block; Route's parsing path uses its parser for every nested point.
     */
    public static final Point DEFAULT_INSTANCE;
    public static volatile Parser<Point> PARSER;

    public double latitude_;
    public double longitude_;
    public double timestamp_;
    public double speed_;

    static {
      DEFAULT_INSTANCE = new Point();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Point getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public double getLatitude() {
      return latitude_;
    }

    public double getLongitude() {
      return longitude_;
    }

    public double getTimestamp() {
      return timestamp_;
    }

    public double getSpeed() {
      return speed_;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Each coordinate is written only when non-zero, so a point at latitude 0 or longitude 0
      // stores no bytes for it and reads back as 0.
      if (latitude_ != 0D) {
        output.writeDouble(1, latitude_);
      }
      if (longitude_ != 0D) {
        output.writeDouble(2, longitude_);
      }
      if (timestamp_ != 0D) {
        output.writeDouble(3, timestamp_);
      }
      if (speed_ != 0D) {
        output.writeDouble(4, speed_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 means not yet computed; after the first call the stored size is returned without
      // checking the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (latitude_ != 0D) {
        size += CodedOutputStream.computeDoubleSize(1, latitude_);
      }
      if (longitude_ != 0D) {
        size += CodedOutputStream.computeDoubleSize(2, longitude_);
      }
      if (timestamp_ != 0D) {
        size += CodedOutputStream.computeDoubleSize(3, timestamp_);
      }
      if (speed_ != 0D) {
        // Each present double costs 9 bytes (tag plus 8), so one point is at most 36 bytes.
        size += CodedOutputStream.computeDoubleSize(4, speed_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Point, Builder> implements
        MessageLiteOrBuilder {
      public Builder() {
        super(Point.getDefaultInstance());
      }

      /**
       * copyOnWrite comes first so points already built from this builder, such as those added to
       * a route, keep their values.
       */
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

      public Builder setTimestamp(double value) {
        copyOnWrite();
        instance.timestamp_ = value;
        return this;
      }

      public Builder setSpeed(double value) {
        copyOnWrite();
        instance.speed_ = value;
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
          return new Point();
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
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Point other = (Point) arg1;
          // With the merge visitor, each of other's values replaces ours only when it is non-zero.
          latitude_ = visitor.visitDouble(latitude_ != 0D, latitude_, other.latitude_ != 0D, other.latitude_);
          longitude_ = visitor.visitDouble(longitude_ != 0D, longitude_, other.longitude_ != 0D, other.longitude_);
          timestamp_ = visitor.visitDouble(timestamp_ != 0D, timestamp_, other.timestamp_ != 0D, other.timestamp_);
          speed_ = visitor.visitDouble(speed_ != 0D, speed_, other.speed_ != 0D, other.speed_);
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
                // Tags 9, 17, 25 and 33 are fields 1 to 4 with wire type 1 (fixed 64-bit),
                // computed as (n << 3) | 1.
                case 9:
                  latitude_ = input.readDouble();
                  break;
                case 17:
                  longitude_ = input.readDouble();
                  break;
                case 25:
                  timestamp_ = input.readDouble();
                  break;
                case 33:
                  speed_ = input.readDouble();
                  break;
                default:
                  // Unknown fields are skipped and dropped; an end-group tag makes skipField
                  // return false and stops reading.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The point as read so far is attached to the exception before it is wrapped.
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
            // Locks on Point.class, separate from the lock Route uses for its own parser.
            synchronized (Point.class) {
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
}
