package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in media for the app's CDN (part of the stand-in server, see StubServer): makes the bytes
 * of the content files the sample catalogue names, so no binary is kept in the repository. PNG
 * images in one solid colour, one-second WAV tones, and KML tracks through a tour's places.
 */
final class Media {

    static final int WAV_RATE = 16000;

    private Media() {
    }

    /** A width x height PNG (8-bit RGB, no alpha) filled with one colour given as 0xRRGGBB. */
    static byte[] png(int width, int height, int rgb) {
        byte[] row = new byte[1 + 3 * width];
        for (int x = 0; x < width; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream(row.length * height);
        for (int y = 0; y < height; y++) {
            raw.write(row, 0, row.length);
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** One second of a sine tone (16 kHz, 16-bit mono PCM WAV) with 50 ms fades at both ends. */
    static byte[] wav(double frequency) {
        int samples = WAV_RATE;
        int dataSize = samples * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(WAV_RATE).putInt(WAV_RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        int fade = WAV_RATE / 20;
        for (int i = 0; i < samples; i++) {
            double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            double v = Math.sin(2 * Math.PI * frequency * i / WAV_RATE) * envelope * 0.4;
            b.putShort((short) Math.round(v * Short.MAX_VALUE));
        }
        return b.array();
    }

    /** A KML document with one LineString through the given {latitude, longitude} points. */
    static byte[] kml(String name, List<double[]> points) {
        StringBuilder coordinates = new StringBuilder();
        for (double[] p : points) {
            coordinates.append(p[1]).append(',').append(p[0]).append(",0 ");
        }
        String kml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n"
                + "<Document><name>" + escape(name) + "</name>\n"
                + "<Placemark><name>" + escape(name) + "</name>\n"
                + "<LineString><tessellate>1</tessellate><coordinates>" + coordinates.toString().trim()
                + "</coordinates></LineString></Placemark>\n"
                + "</Document>\n</kml>\n";
        return kml.getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** "#RRGGBB" or "RRGGBB" to 0xRRGGBB; anything else gives a colour derived from the seed. */
    static int colour(String hex, String seed) {
        if (hex != null) {
            String h = hex.startsWith("#") ? hex.substring(1) : hex;
            if (h.matches("[0-9a-fA-F]{6}")) {
                return Integer.parseInt(h, 16);
            }
        }
        // Hue from the seed at fixed saturation and brightness, so each file gets its own colour.
        double h = (seed.hashCode() & 0xffff) / 65536.0 * 6;
        double v = 0.85;
        double s = 0.55;
        double f = h - Math.floor(h);
        double p = v * (1 - s);
        double q = v * (1 - s * f);
        double t = v * (1 - s * (1 - f));
        double[][] rgb = {{v, t, p}, {q, v, p}, {p, v, t}, {p, q, v}, {t, p, v}, {v, p, q}};
        double[] c = rgb[(int) h % 6];
        return ((int) (c[0] * 255) << 16) | ((int) (c[1] * 255) << 8) | (int) (c[2] * 255);
    }

    /** A tone between 330 and 660 Hz derived from the seed. */
    static double tone(String seed) {
        return 330 + (seed.hashCode() & 0x1ff) * 330.0 / 512;
    }
}
