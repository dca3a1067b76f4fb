/*
 * Serializes objects into protobuf wire format on the current output stream. encodeObject picks an
 * encoding from the value's runtime type. Strings, numbers, booleans, byte arrays, collections and
 * maps are written directly. Classes registered in objectEncoders become length-prefixed nested
 * messages, and classes in valueEncoders write one value through the shared valueContext. Anything
 * else goes to fallbackEncoder. Nested messages are encoded twice and output is swapped during the
 * call, so one instance must not encode from two threads at once.
 */
package app.proto;

import encoding.EncodingFailure;
import encoding.FieldSpec;
import encoding.ObjectEncodingContext;
import encoding.ObjectTypeEncoder;
import encoding.TypeEncoder;
import encoding.ValueTypeEncoder;
import mapentry.MapEntryEncoder;
import util.Concat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Protobuf field-tag based binary encoder implementing ObjectEncodingContext.
 * Encodes objects using field metadata annotations to map fields to numeric tags
 * in the protobuf wire format.
 */
public final class ProtobufDataEncoder implements ObjectEncodingContext
{
    public static final Charset UTF_8;
    /**
     * Field specs numbered 1 and 2 and named key and value, the layout protobuf uses for map
     * entries.
     */
    public static final FieldSpec KEY_CONFIG;
    public static final FieldSpec VALUE_CONFIG;
    public static final MapEntryEncoder defaultEncoder;
    public final ProtobufValueEncoderContext valueContext;
    /**
     * Both this map and valueEncoders are looked up by the value's exact class, so a subclass of a
     * registered type does not match.
     */
    public final HashMap objectEncoders;
    /**
     * Replaced by a CountingOutputStream while encodeNestedObject measures a message, then
     * restored.
     */
    public OutputStream output;
    public final HashMap valueEncoders;
    public final ObjectTypeEncoder fallbackEncoder;

    static
    {
        UTF_8 = Charset.forName("UTF-8");
        final HashMap hashMap = Concat.mapOf(ProtobufTag.class, new ProtobufConfig(1));
        KEY_CONFIG = new FieldSpec(Concat.unmodifiableCopy(hashMap), "key");
        final HashMap hashMap2 = Concat.mapOf(ProtobufTag.class, new ProtobufConfig(2));
        VALUE_CONFIG = new FieldSpec(Concat.unmodifiableCopy(hashMap2), "value");
        defaultEncoder = new MapEntryEncoder(1);
    }

    public ProtobufDataEncoder(final ByteArrayOutputStream output, final HashMap map, final HashMap map2, final ObjectTypeEncoder fallbackEncoder)
    {
        this.valueContext = new ProtobufValueEncoderContext(this);
        this.output = output;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Reads the field number from the ProtobufTag entry of the field's properties; a field without
     * one fails with EncodingFailure.
     */
    public static int getTag(final FieldSpec field)
    {final ProtobufTag tagConfig;
        if ((tagConfig = (ProtobufTag)(Annotation)field.properties.get(ProtobufTag.class)) != null)
        {return ((ProtobufConfig)tagConfig).tag;}

        throw new EncodingFailure("Field has no @Protobuf config");
    }

    @Override
    public final ObjectEncodingContext addObject(final FieldSpec field, final Object o) throws IOException
    {this.encodeObject(field, o, true);
        return this;}

    @Override
    public final ObjectEncodingContext addDouble(final FieldSpec field, final double n) throws IOException
    {this.encodeDouble(field, n, true);
        return this;}

    /**
     * A zero is omitted entirely; otherwise the key is tag << 3 with wire type 0, e.g. tag 3 and n
     * = 300 give bytes 0x18 0xAC 0x02.
     */
    @Override
    public final ObjectEncodingContext addLong(final FieldSpec field, final long n) throws IOException
    {if (n == 0L)
    {return this;}
        final ProtobufTag tagConfig;
        if ((tagConfig = (ProtobufTag)(Annotation)field.properties.get(ProtobufTag.class)) != null)
        {
            this.writeVarint32(((ProtobufConfig)tagConfig).tag << 3 | 0x0);
            this.writeVarint64(n);
            return this;
        }

        throw new EncodingFailure("Field has no @Protobuf config");}

    @Override
    public final ObjectEncodingContext addInt(final FieldSpec field, final int n) throws IOException
    {this.encodeInt(field, n, true);
        return this;}

    @Override
    public final ObjectEncodingContext addBoolean(final FieldSpec field, final boolean b) throws IOException
    {this.encodeInt(field, b ? 1 : 0, true);
        return this;}

    /**
     * b asks to skip the default value; since -0.0 == 0.0, negative zero is skipped too, while NaN
     * is always written as wire type 1 with eight little-endian bytes.
     */
    public final void encodeDouble(final FieldSpec field, final double n, final boolean b) throws IOException
    {{if (b && n == 0.0)
    {return;}

    this.writeVarint32(getTag(field) << 3 | 0x1);
        this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(n).array());
        return;}
    }

    public final void encodeInt(final FieldSpec field, final int n, final boolean b) throws IOException
    {if (b && n == 0)
    {return;}
        final ProtobufTag tagConfig;
        if ((tagConfig = (ProtobufTag)(Annotation)field.properties.get(ProtobufTag.class)) != null)
        {
            this.writeVarint32(((ProtobufConfig)tagConfig).tag << 3 | 0x0);
            // A negative int is written as its unsigned 32-bit value, so -1 takes five bytes: FF
            // FF FF FF 0F.
            this.writeVarint32(n);
            return;
        }

    throw new EncodingFailure("Field has no @Protobuf config");}

    public final void encodeObject(final FieldSpec field, final Object o, final boolean b) throws IOException
    {if (o == null)
    {return;}
        if (o instanceof CharSequence)
        {
            final CharSequence charSequence = (CharSequence)o;
            if (b && charSequence.length() == 0)
            {return;}

            this.writeVarint32(getTag(field) << 3 | 0x2);
            final byte[] bytes;
            // The length prefix counts UTF-8 bytes, not chars, so "é" has length 2.
            this.writeVarint32((bytes = charSequence.toString().getBytes(ProtobufDataEncoder.UTF_8)).length);
            this.output.write(bytes);
            return;
        }

        if (o instanceof Collection)
        {
            final Iterator<Object> iterator= ((Collection) o).iterator();

            // Each element reuses the field number with skipping turned off, so zeros and empty
            // strings inside a list are still written; an empty collection writes nothing.
            while (iterator.hasNext())
            {this.encodeObject(field, iterator.next(), false);}
            return;
        }

        if (o instanceof Map)
        {
            final Iterator<Map.Entry> iterator;
            // Every entry becomes its own nested message under the same field with skipping off,
            // so an entry that encodes to nothing still writes its tag and a zero length.
            for (iterator = ((Map) o).entrySet().iterator(); iterator.hasNext(); encodeNestedObject(ProtobufDataEncoder.defaultEncoder, field, iterator.next(), false)) {}

            return;
        }

        // Double and Float are tested before the Number branch, which would otherwise write them
        // through longValue and drop the fraction.
        if (o instanceof Double)
        {this.encodeDouble(field, (Double)o, b);return;}

        if (o instanceof Float)
        {
            final float floatValue = (Float)o;
            if (b && floatValue == 0.0f)
            {return;}

            this.writeVarint32(getTag(field) << 3 | 0x5);
            this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }

        if (o instanceof Number)
        {
            // Other Number types go through longValue as a varint, so a negative value takes ten
            // bytes.
            final long longValue = ((Number)o).longValue();
            if (b && longValue == 0L)
            {return;}

            final ProtobufTag tagConfig;
            if ((tagConfig = (ProtobufTag)(Annotation)field.properties.get(ProtobufTag.class)) != null)
            {
                this.writeVarint32(((ProtobufConfig)tagConfig).tag << 3 | 0x0);
                this.writeVarint64(longValue);
                return;
            }

            throw new EncodingFailure("Field has no @Protobuf config");
        }

        if (o instanceof Boolean)
        {this.encodeInt(field, (Boolean)o ? 1 : 0, b);
        return;}

        if (o instanceof byte[])
        {
            final byte[] array = (byte[])o;
            if (!b || array.length != 0)
            {
                this.writeVarint32(getTag(field) << 3 | 0x2);
                this.writeVarint32(array.length);
                this.output.write(array);
            }
            return;
        }

        final ObjectTypeEncoder objectEncoder;

    if ((objectEncoder = (ObjectTypeEncoder)this.objectEncoders.get(o.getClass())) != null)
        {this.encodeNestedObject(objectEncoder, field, o, b);
        return;}

        final TypeEncoder valueEncoder;
        if ((valueEncoder = (ValueTypeEncoder)this.valueEncoders.get(o.getClass())) != null)
        {
            final ProtobufValueEncoderContext valueContext;
            (valueContext = this.valueContext).valueEncoded = false;
            valueContext.fieldConfig = field;
            valueContext.skipDefaults = b;
            valueEncoder.encode(o, valueContext);
            return;
        }

        // Enums are reached only when no registered encoder claims their class; both enum branches
        // always skip zero, whatever b says.
        if (o instanceof NumberedEnum)
        {this.encodeInt(field, ((NumberedEnum)o).getNumber(), true);
        return;}

        if (o instanceof Enum)
        {this.encodeInt(field, ((Enum)o).ordinal(), true);
        return;}

        this.encodeNestedObject(this.fallbackEncoder, field, o, b);}

    // Encodes once into a counting stream to learn the length, then writes tag, length and the message
    public final void encodeNestedObject( final ObjectTypeEncoder encoder, final FieldSpec fieldConfig, final Object value, final boolean skipDefaults) throws IOException
    {
        long count;
        try (final CountingOutputStream countingStream = new CountingOutputStream())
        {
            countingStream.count = 0L;
            final OutputStream output;
            output = this.output;
            this.output = countingStream;
            try
            {encoder.encode(value, this);}
            finally
            {
                // Restoring in finally keeps the real stream in place even if the measuring pass
                // throws.
                this.output = output;
            }
            count = countingStream.count;
        }
        // An empty message is dropped only when defaults are skipped; otherwise it is written as a
        // tag plus length 0.
        if (skipDefaults && count == 0L)
        {return;}

        this.writeVarint32(getTag(fieldConfig) << 3 | 0x2);
        this.writeVarint64(count);
        // The encoder runs a second time to write the bytes, so it must produce the same output
        // both times, and its side effects happen twice.
        encoder.encode(value, this);
    }

    /**
     * Emits seven bits per byte, lowest first, with the high bit set on every byte but the last,
     * e.g. 150 becomes 0x96 0x01.
     */
    public final void writeVarint32(int value) throws IOException {while (( value & 0xFFFFFF80L) != 0x0L)
    {this.output.write((value & 0x7F) | 0x80);
        value >>>= 7;}
        this.output.write(value & 0x7F);
    }

    /**
     * Same scheme for 64 bits; any negative value fills ten bytes.
     */
    public final void writeVarint64(long value) throws IOException {while ((value & 0xFFFFFFFFFFFFFF80L) != 0L)
    {this.output.write((int)value & 0x7F | 0x80);
        value >>>= 7;}
        this.output.write((int)value & 0x7F);
    }

}
