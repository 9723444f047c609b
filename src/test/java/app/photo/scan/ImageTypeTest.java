package app.photo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageTypeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ImageType detect(String name, int... head) throws IOException {
        byte[] bytes = new byte[64];
        for (int i = 0; i < head.length; i++) {
            bytes[i] = (byte) head[i];
        }
        File file = folder.newFile(name);
        Files.write(file.toPath(), bytes);
        return ImageFormatUtils.detectFormat(file.getPath(), ImageType.supportedFormats());
    }

    static int[] ascii(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i];
        }
        return values;
    }

    @Test
    public void typeComesFromTheNameElseFromTheFilesSignature() throws IOException {
        // the name wins, in any case
        assertEquals(ImageType.JPEG, detect("holiday.Jpeg"));
        assertEquals(ImageType.GIF, detect("anim.gif", 0x89, 'P', 'N', 'G'));
        // without an image name, the first bytes
        assertEquals(ImageType.JPG, detect("a.tmp", 0xFF, 0xD8, 0xFF, 0xE0));
        assertEquals(ImageType.PNG, detect("b", 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A));
        assertEquals(ImageType.GIF, detect("c.dat", ascii("GIF89a")));
        assertEquals(ImageType.BMP, detect("d.bin", 'B', 'M'));
        // WebP is a RIFF file whose twelve first bytes end with WEBP; other RIFF files are not images
        assertEquals(ImageType.WEBP, detect("e.cache", ascii("RIFF\u0010\u0000\u0000\u0000WEBP")));
        assertNull(detect("f.cache", ascii("RIFF\u0010\u0000\u0000\u0000WAVE")));
        assertNull(detect("g.txt", ascii("plain text")));
    }
}
