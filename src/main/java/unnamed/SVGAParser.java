/*
 * Turns SVGA data from assets, a URL or a stream into an SVGAVideoEntity. Each decode entry checks
 * its input, runs the read on a shared cached thread pool, and passes the result to post, which
 * calls back on the main thread. parse picks the zip path by the file signature; otherwise it
 * inflates the data and reads the protobuf through ProtoReader. Any exception on the way becomes a
 * null entity and so onError, so each decode with a callback gets exactly one answer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads SVGA files into {@link SVGAVideoEntity}: format 1.x is a zip holding movie.spec (JSON
 * with viewBox, fps and frames) and the PNG images; format 2.x is a zlib-deflated MovieEntity
 * protobuf (1 version, 2 params {1 viewBoxWidth, 2 viewBoxHeight, 3 fps, 4 frames}, 3 images
 * map name to PNG bytes). Decoding runs on a background thread; the completion is called on the
 * main thread, onError for anything that is not a readable SVGA file.
 */
public class SVGAParser {

    /**
     * Exactly one of these runs per decode, on the main thread; neither runs when the callback is
     * null.
     */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /**
     * Shared by all parsers; cached threads grow with the number of decodes running at once and
     * are reused afterwards.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Used for both connect and read, so a download fails when connecting takes 15 s or a read
     * waits 15 s with no data.
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        // The application context is kept when there is one, so a parser kept by background work
        // does not keep an activity.
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Decodes a file from the app's assets, e.g. "rose.svga". */
    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        if (context == null || name == null) {
            // Bad input still reports onError through the main handler, so the callback never runs
            // inside this call.
            post(callback, null);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    // The asset is opened on the worker thread; an unknown name throws and ends in
                    // onError.
                    InputStream in = context.getAssets().open(name);
                    try {
                        entity = parse(readAll(in));
                    } finally {
                        closeQuietly(in);
                    }
                } catch (Exception e) {
                    entity = null;
                }
                post(callback, entity);
            }
        });
    }

    /** Downloads and decodes the file at url. */
    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        if (url == null) {
            post(callback, null);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                    connection.setReadTimeout(CONNECT_TIMEOUT_MS);
                    InputStream in = connection.getInputStream();
                    try {
                        // The whole body is read into memory before parsing; an HTTP error status
                        // makes getInputStream throw, which ends in onError.
                        entity = parse(readAll(in));
                    } finally {
                        closeQuietly(in);
                    }
                } catch (Exception e) {
                    entity = null;
                } finally {
                    if (connection != null) {
                        // Disconnect runs after the stream is closed and before the callback is
                        // posted.
                        connection.disconnect();
                    }
                }
                post(callback, entity);
            }
        });
    }

    /**
     * Decodes from a stream (cacheKey names the file, for the log only); the stream is closed
     * afterwards when closeInputStream is true.
     */
    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey, final ParseCompletion callback, final boolean closeInputStream) {
        if (inputStream == null) {
            post(callback, null);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity;
                try {
                    entity = parse(readAll(inputStream));
                } catch (Exception e) {
                    entity = null;
                } finally {
                    // When closeInputStream is false the caller still owns the stream and must
                    // close it, even after an error.
                    if (closeInputStream) {
                        closeQuietly(inputStream);
                    }
                }
                post(callback, entity);
            }
        });
    }

    private void post(final ParseCompletion callback, final SVGAVideoEntity entity) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null entity is the one error signal for every failure path.
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /** Parses the bytes of a whole SVGA file; null when they are neither format. */
    public static SVGAVideoEntity parse(byte[] data) {
        // Fewer than four bytes cannot hold the zip signature, so they are rejected at once.
        if (data == null || data.length < 4) {
            return null;
        }
        try {
            // 'P','K',3,4 is the local file header signature of a zip archive; anything else is
            // treated as deflated protobuf.
            if (data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
                return parseZip(data);
            }
            byte[] inflated = inflate(data);
            // Data that does not inflate to its end, such as random bytes, gives null here.
            return inflated == null ? null : parseMovieEntity(inflated);
        } catch (Exception e) {
            return null;
        }
    }

    private static SVGAVideoEntity parseZip(byte[] data) throws IOException {
        SVGAVideoEntity entity = new SVGAVideoEntity();
        // Only an archive that has a movie.spec entry counts as SVGA; images alone are not enough.
        boolean hasSpec = false;
        ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(data));
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // Directories and names containing "../" are skipped before their bytes are read.
                if (entry.isDirectory() || name.contains("../")) {
                    continue;
                }
                // readAll stops at the end of the current entry, because ZipInputStream reports
                // end of stream for each entry.
                byte[] bytes = readAll(zip);
                if (name.endsWith("movie.spec")) {
                    JSONObject spec = new JSONObject(new String(bytes, "UTF-8"));
                    // Missing keys fall back to version "1.0", fps 20, frames 0 and a size of 0x0.
                    entity.version = spec.optString("ver", "1.0");
                    JSONObject movie = spec.optJSONObject("movie");
                    if (movie != null) {
                        JSONObject viewBox = movie.optJSONObject("viewBox");
                        if (viewBox != null) {
                            entity.videoWidth = (float) viewBox.optDouble("width", 0);
                            entity.videoHeight = (float) viewBox.optDouble("height", 0);
                        }
                        entity.fps = movie.optInt("fps", 20);
                        entity.frames = movie.optInt("frames", 0);
                    }
                    hasSpec = true;
                } else if (name.endsWith(".png")) {
                    // The key is the file name without its folder and ".png", so "images/rose.png"
                    // gives "rose".
                    String key = name.substring(name.lastIndexOf('/') + 1, name.length() - 4);
                    // A PNG that fails to decode is left out without any error.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        entity.images.put(key, bitmap);
                    }
                }
            }
        } catch (org.json.JSONException e) {
            // A spec that is not valid JSON rejects the whole file.
            return null;
        } finally {
            closeQuietly(zip);
        }
        return hasSpec ? entity : null;
    }

    private static byte[] inflate(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // The buffer starts at twice the input size and grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // No output while the inflater wants more input or a dictionary means the data
                // ended early; stopping here avoids looping forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            // Only data that reached its end marker counts; truncated data gives null.
            return inflater.finished() ? out.toByteArray() : null;
        } catch (Exception e) {
            return null;
        } finally {
            // end() frees the native zlib memory on every path.
            inflater.end();
        }
    }

    /** Reads the protobuf MovieEntity fields the player needs; other fields are skipped. */
    static SVGAVideoEntity parseMovieEntity(byte[] data) {
        ProtoReader reader = new ProtoReader(data, 0, data.length);
        SVGAVideoEntity entity = new SVGAVideoEntity();
        boolean hasParams = false;
        while (reader.hasMore()) {
            long tag = reader.readVarint();
            // The field number is in the high bits and the wire type in the low three, so tag 18
            // is field 2, type 2.
            int field = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            // The wire type is checked along with the field number, so a known field with an
            // unexpected type is skipped instead of misread.
            if (field == 1 && wireType == 2) {
                entity.version = new String(reader.readBytes(), java.nio.charset.Charset.forName("UTF-8"));
            } else if (field == 2 && wireType == 2) {
                byte[] params = reader.readBytes();
                readParams(params, entity);
                hasParams = true;
            } else if (field == 3 && wireType == 2) {
                byte[] mapEntry = reader.readBytes();
                // Each map entry comes as its own field 3 record, so the loop sees one per image.
                readImage(mapEntry, entity);
            } else {
                reader.skip(wireType);
            }
        }
        // The result is kept if params or at least one image was found; a buffer of unrelated
        // fields gives null.
        return hasParams || !entity.images.isEmpty() ? entity : null;
    }

    private static void readParams(byte[] data, SVGAVideoEntity entity) {
        ProtoReader reader = new ProtoReader(data, 0, data.length);
        while (reader.hasMore()) {
            long tag = reader.readVarint();
            int field = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            if (field == 1 && wireType == 5) {
                // Type 5 is four little-endian bytes that hold the float's bits.
                entity.videoWidth = Float.intBitsToFloat(reader.readFixed32());
            } else if (field == 2 && wireType == 5) {
                entity.videoHeight = Float.intBitsToFloat(reader.readFixed32());
            } else if (field == 3 && wireType == 0) {
                // The cast to int keeps the low 32 bits of the varint.
                entity.fps = (int) reader.readVarint();
            } else if (field == 4 && wireType == 0) {
                entity.frames = (int) reader.readVarint();
            } else {
                reader.skip(wireType);
            }
        }
    }

    private static void readImage(byte[] data, SVGAVideoEntity entity) {
        ProtoReader reader = new ProtoReader(data, 0, data.length);
        String key = null;
        byte[] value = null;
        while (reader.hasMore()) {
            long tag = reader.readVarint();
            int field = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            if (field == 1 && wireType == 2) {
                key = new String(reader.readBytes(), java.nio.charset.Charset.forName("UTF-8"));
            } else if (field == 2 && wireType == 2) {
                value = reader.readBytes();
            } else {
                reader.skip(wireType);
            }
        }
        // Entries that lack a key or non-empty bytes are ignored.
        if (key != null && value != null && value.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
            if (bitmap != null) {
                entity.images.put(key, bitmap);
            }
        }
    }

    /** Minimal protobuf wire-format reader; throws IllegalStateException on truncated input. */
    static final class ProtoReader {
        private final byte[] data;
        /**
         * Moved forward by every read; each read throws rather than leave it past end.
         */
        private int pos;
        /**
         * An exclusive limit; reads never look past it, even when data is longer.
         */
        private final int end;

        ProtoReader(byte[] data, int offset, int end) {
            this.data = data;
            this.pos = offset;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        /**
         * Seven bits per byte, low group first, with the high bit set on all but the last: bytes
         * 0xAC 0x02 give 44 + 2*128 = 300.
         */
        long readVarint() {
            long result = 0;
            int shift = 0;
            while (shift < 64) {
                if (pos >= end) {
                    throw new IllegalStateException("truncated varint");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
                shift += 7;
            }
            // A varint that would need an eleventh byte is rejected instead of read on.
            throw new IllegalStateException("malformed varint");
        }

        int readFixed32() {
            if (pos + 4 > end) {
                throw new IllegalStateException("truncated fixed32");
            }
            // Little-endian, so bytes 01 00 00 00 read as 1.
            int v = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16 | (data[pos + 3] & 0xff) << 24;
            pos += 4;
            return v;
        }

        byte[] readBytes() {
            long len = readVarint();
            // pos + len is worked out as a long, so a huge length cannot wrap round; a length with
            // its top bit set reads as negative and is caught too.
            if (len < 0 || pos + len > end) {
                throw new IllegalStateException("truncated bytes");
            }
            byte[] out = new byte[(int) len];
            System.arraycopy(data, pos, out, 0, (int) len);
            pos += (int) len;
            return out;
        }

        void skip(int wireType) {
            switch (wireType) {
                case 0:
                    readVarint();
                    break;
                case 1:
                    // Fixed-size types move pos first and are checked by the test after the
                    // switch.
                    pos += 8;
                    break;
                case 2:
                    long len = readVarint();
                    if (len < 0 || pos + len > end) {
                        throw new IllegalStateException("truncated field");
                    }
                    pos += (int) len;
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    // Group wire types 3 and 4 are not handled and stop the parse.
                    throw new IllegalStateException("unsupported wire type " + wireType);
            }
            if (pos > end) {
                throw new IllegalStateException("truncated field");
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads until the end of the stream; the caller closes the stream.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            // Close failures are ignored because the result has already been decided.
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
