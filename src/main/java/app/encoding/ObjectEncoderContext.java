/*
 * Sink taking one field value per call, returning itself so calls chain.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoderContext
{
    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
