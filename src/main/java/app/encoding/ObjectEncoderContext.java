package app.encoding;

import java.io.IOException;

public interface ObjectEncoderContext
{
    /**
     * Both overloads return a context, so per-field add calls can be chained.
     */
    ObjectEncoderContext add(FieldDescriptor param1, long param2) throws IOException;

    ObjectEncoderContext add(FieldDescriptor param1, Object param2) throws IOException;
}
