/*
 * Stores any bytes inside the raw pixel buffer of a PNG and reads them back. Strings, serialized
 * lists and whole files are first turned into bytes. exportBytes then sizes a near-square image,
 * writes a big-endian 4-byte length followed by the data into its pixel bytes, and saves it.
 * importBytes reads that length back to know how many bytes to take.
 */
package de.melnotia.image;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

/** Keeps data in a PNG's pixel bytes: its length as a 4-byte int, then the data. */
public class ImageExport {

    /**
     * Gives 4 bytes per pixel with an alpha channel or 3 without; only export reads it.
     */
    private final boolean alpha;

    public ImageExport(boolean alpha) {
        this.alpha = alpha;
    }

    public void exportString(String string, String path) {
        exportBytes(string.getBytes(StandardCharsets.UTF_8), path);
    }

    public String importString(String path) {
        return new String(importBytes(path), StandardCharsets.UTF_8);
    }

    public void exportObject(ArrayList<Object> objects, String path) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream inside the lambda flushes every serialized byte into the buffer
        // before toByteArray reads it.
        io(() -> {
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(objects);
            }
            return null;
        });
        exportBytes(bytes.toByteArray(), path);
    }

    public ArrayList<Object> importObject(String path) {
        return io(() -> (ArrayList<Object>) new ObjectInputStream(new ByteArrayInputStream(importBytes(path))).readObject());
    }

    public void exportFile(String filePath, String path) {
        exportBytes(io(() -> Files.readAllBytes(Path.of(filePath))), path);
    }

    public void importFile(String filePath, String path) {
        io(() -> Files.write(Path.of(filePath), importBytes(path)));
    }

    private void exportBytes(byte[] data, String path) {
        int channels = alpha ? 4 : 3;
        // Ceiling division over the data plus the 4-byte length prefix; for example "Test" with
        // alpha gives (4 + 4 + 3) / 4 = 2 pixels.
        int pixels = (data.length + 4 + channels - 1) / channels;
        int width = (int) Math.ceil(Math.sqrt(pixels));
        // Width is the rounded-up square root and the height also rounds up, so the image holds at
        // least the needed pixels; the 2-pixel example becomes 2x1, and unused trailing bytes stay
        // zero.
        BufferedImage image = new BufferedImage(width, (pixels + width - 1) / width,
                alpha ? BufferedImage.TYPE_4BYTE_ABGR : BufferedImage.TYPE_3BYTE_BGR);
        // Writes straight into the raster's backing array, so the channel order of the image type
        // does not change the stored bytes.
        pixelBytes(image).putInt(data.length).put(data);
        io(() -> ImageIO.write(image, "png", new File(path)));
    }

    private byte[] importBytes(String path) {
        ByteBuffer buffer = pixelBytes(io(() -> ImageIO.read(new File(path))));
        // The prefix sets the array size, so padding bytes after the data are never read.
        byte[] data = new byte[buffer.getInt()];
        buffer.get(data);
        return data;
    }

    private static ByteBuffer pixelBytes(BufferedImage image) {
        return ByteBuffer.wrap(((DataBufferByte) image.getRaster().getDataBuffer()).getData());
    }

    private interface IoAction<T> {
        T run() throws IOException, ClassNotFoundException;
    }

    /**
     * Turns checked failures into unchecked ones: I/O errors become UncheckedIOException and
     * unknown classes during deserialization become IllegalStateException.
     */
    private static <T> T io(IoAction<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
