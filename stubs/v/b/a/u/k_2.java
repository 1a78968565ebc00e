// Stand-in for libGDX's Pixmap (shrunk names): keeps the size and format, read from the image header; draws nothing.
package v.b.a.u;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class k_2 {

    /** Pixmap.Format. */
    public enum c { Alpha, Intensity, LuminanceAlpha, RGB565, RGBA4444, RGB888, RGBA8888 }

    private int width, height;
    private c format = c.RGBA8888;

    public k_2(int width, int height, c format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    /** Reads a PNG or JPEG image's size from its bytes. */
    public k_2(byte[] data, int offset, int length) {
        read(data, offset, length);
    }

    public k_2(FileHandle file) {
        byte[] data = file.readBytes();
        read(data, 0, data.length);
    }

    private void read(byte[] data, int offset, int length) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data, offset, length))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) throw new GdxRuntimeException("Couldn't load pixmap from image data");
            ImageReader reader = readers.next();
            reader.setInput(in);
            width = reader.getWidth(0);
            height = reader.getHeight(0);
            reader.dispose();
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load pixmap from image data", e);
        }
    }

    /** setColor: nothing is drawn on this host. */
    public void m(b color) {
    }

    /** fillRectangle: nothing is drawn on this host. */
    public void p(int x, int y, int width, int height) {
    }

    /** drawPixmap: nothing is drawn on this host. */
    public void i(k_2 pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
    }

    /** getWidth. */
    public int O() {
        return width;
    }

    /** getHeight. */
    public int M() {
        return height;
    }

    /** getFormat. */
    public c q() {
        return format;
    }

    public void dispose() {
    }
}
