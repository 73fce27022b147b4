/*
 * Contract for writing an object's fields into a supplied context.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoder
{
    void encode(Object object, Object objectEncoderContext) throws IOException;
}
