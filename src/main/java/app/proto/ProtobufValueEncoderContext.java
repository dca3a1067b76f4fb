/*
 * Lets a registered value encoder write exactly one string or boolean for the field that
 * ProtobufDataEncoder.encodeObject prepared. It does this by sending the value back through that
 * encoder with the same skip-defaults choice.
 */
package app.proto;

import encoding.EncodingFailure;
import encoding.FieldSpec;
import encoding.ValueEncodingContext;

import java.io.IOException;

/**
 * Protobuf value encoder context tracking field configuration and validating
 * no duplicate values encoded within a single context.
 */
public final class ProtobufValueEncoderContext implements ValueEncodingContext
{
    public final ProtobufDataEncoder encoder;
    /**
     * fieldConfig, skipDefaults and valueEncoded are reset by encodeObject before each value
     * encoder call.
     */
    public FieldSpec fieldConfig;
    public boolean         skipDefaults;
    public boolean valueEncoded;

    public ProtobufValueEncoderContext(final ProtobufDataEncoder encoder)
    {
        this.valueEncoded = false;
        this.skipDefaults = false;
        this.encoder = encoder;
    }

    @Override
    public final ValueEncodingContext writeString(final String s) throws IOException
    {if (this.valueEncoded) {throw new EncodingFailure("Cannot encode a second value in the ValueEncoderContext");}

        // Set before writing, so a second write through the same context fails even if this one
        // throws.
        this.valueEncoded = true;
        final FieldSpec fieldConfig = this.fieldConfig;
        final boolean skipDefaults = this.skipDefaults;
        this.encoder.encodeObject(fieldConfig, s, skipDefaults);
        return this;}

    @Override
    public final ValueEncodingContext writeBoolean(final boolean b) throws IOException
    {if (this.valueEncoded) {throw new EncodingFailure("Cannot encode a second value in the ValueEncoderContext");}

        this.valueEncoded = true;
        final FieldSpec fieldConfig = this.fieldConfig;
        final boolean skipDefaults = this.skipDefaults;
        // false becomes 0 and is omitted when defaults are skipped.
        this.encoder.encodeInt(fieldConfig, b ? 1 : 0, skipDefaults);
        return this;}
}
