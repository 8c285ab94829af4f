/*
 * Writes an IconImage and a PhoneticTranscription one after the other into a single stream, checks
 * the total bit count, and reads both back in the same order from one reader.
 */
package nds.core.icons;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import nds.core.color.ColorRgba;
import nds.core.speech.PhoneticTranscription;
import nds.core.speech.SpeechType;
import zserio.runtime.io.BitBuffer;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class IconSpeechJobsTest
{
    @Test
    public void iconImageAndPhoneticTranscriptionRoundTrip() throws IOException
    {
        final IconImage icon = new IconImage(42, (short)1, (short)20, new ImageRect(2, 3, 60, 20),
                new ColorRgba((short)255, (short)128, (short)0, (short)200), 64, 64, IconFormat.SVG,
                new ImageAnchorPos(5000, 10000), (short)90, new ImageRect(-4, 0, 68, 64),
                new BitBuffer(new byte[] {1, 2, 3}));
        // Two members are given as null, and the round trip is still expected to succeed.
        final PhoneticTranscription transcription = new PhoneticTranscription("a:", (short)7, null, null,
                SpeechType.SPELLED);

        final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
        icon.write(out);
        transcription.write(out);
        // transcription.bitSizeOf() measures from 0 although the transcription starts where the
        // icon ends, so this sum only holds if its size does not depend on its start.
        assertEquals(icon.bitSizeOf() + transcription.bitSizeOf(), out.getBitPosition());

        final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(out.toByteArray());
        assertEquals(icon, new IconImage(in));
        assertEquals(transcription, new PhoneticTranscription(in));
    }
}
