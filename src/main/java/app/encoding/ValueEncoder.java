/*
 * Contract for encoding a single value into a supplied context.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoder
{
    void encode(Object object, Object valueEncoderContext) throws IOException;
}
