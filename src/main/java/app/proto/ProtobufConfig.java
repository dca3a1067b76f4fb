/*
 * Runtime instance of the ProtobufTag annotation that carries only a field number; its integer
 * encoding is always IntegerEncoding.DEFAULT.
 */
package app.proto;

/**
 * Protobuf field configuration marker with tag field.
 */
public final class ProtobufConfig implements ProtobufTag
{
    public final int           tag;

    public ProtobufConfig(final int tag)
    {
        this.tag = tag;
    }

    @Override
    public final Class annotationType()
    {
        return ProtobufTag.class;
    }

    @Override
    public final boolean equals(final Object o)
    {{if (this != o)
        {if (!(o instanceof ProtobufTag) || this.tag != ((ProtobufConfig)(ProtobufTag)o).tag || !IntegerEncoding.DEFAULT.equals(IntegerEncoding.DEFAULT))
        {
            return false;
        }
    }
        return true;}
    }

    @Override
    public final int hashCode()
    {
        // Combines the tag with the fixed encoding's hash, so configs that are equal by tag also
        // hash alike.
        return (0xDE0D66 ^ this.tag) + (0x79AD669E ^ IntegerEncoding.DEFAULT.hashCode());
    }

    @Override
    public final String toString()
    {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntegerEncoding.DEFAULT + ")";
    }
}
