/*
 * Reads a whole HTTP or HTTPS response body in a blocking call and reports the result through
 * abstract callbacks. A status outside 200 to 299 is reported to onError without reading the body.
 * Otherwise all bytes go to onSuccess, and any IOException goes to onError. onFinished runs after
 * every outcome, including the early return. The caller must open the connection and pass it in.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

public abstract class HttpResponseLoader {
	/**
	 * Gets the content type and the declared length, which is -1 when the server sends none; its
	 * body is empty.
	 */
	private void onResponseInfo(LabelCount info) {
	}

	private void onFinished() {
	}

	public void fetch(HttpURLConnection connection) {
		BufferedInputStream stream = null;
		try {
			// getResponseCode can itself throw IOException, which reaches onError below; a 404
			// gives onError("Bad Response Code404", "404").
			if (connection.getResponseCode() < 200
					|| connection.getResponseCode() >= 300) {
				onError("Bad Response Code" + connection.getResponseCode(),
						"" + connection.getResponseCode());
				return;
			}
			String mime = connection.getContentType();
			int length = connection.getContentLength();
			onResponseInfo(new LabelCount(mime, length));
			stream = new BufferedInputStream(connection.getInputStream());
			byte[] result = readAll(stream);
			// readAll signals failure with null, so throwing here sends that case to the same
			// onError call with errorClassName "IOException".
			if (result == null) {
				throw new IOException("Response body read failed");
			}
			onSuccess(result);
		} catch (IOException e) {
			// errorText is the exception's toString, so it holds the class name and the message.
			onError(e.toString(), e.getClass().getSimpleName());
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Because this is in finally, it also runs after the bad-status return and after
			// onError.
			onFinished();
		}
	}

	public abstract void onSuccess(byte[] result);

	public abstract void onError(String errorText, String errorClassName);

	/**
	 * Same steps as fetch, for an HttpsURLConnection.
	 */
	public void fetchHttps(HttpsURLConnection connection) {
		BufferedInputStream stream = null;
		try {
			if (connection.getResponseCode() < 200
					|| connection.getResponseCode() >= 300) {
				onError("Bad Response Code" + connection.getResponseCode(),
						"" + connection.getResponseCode());
				return;
			}
			String mime = connection.getContentType();
			int length = connection.getContentLength();
			onResponseInfo(new LabelCount(mime, length));
			stream = new BufferedInputStream(connection.getInputStream());
			byte[] result = readAll(stream);
			if (result == null) {
				throw new IOException("Response body read failed");
			}
			onSuccess(result);
		} catch (IOException e) {
			onError(e.toString(), e.getClass().getSimpleName());
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			onFinished();
		}
	}

	/**
	 * Read errors are printed, not thrown, so a failed read returns null.
	 */
	private byte[] readAll(InputStream stream) {
		ByteArrayOutputStream baos = null;
		int count;
		try {
			baos = new ByteArrayOutputStream();
			// Reads in chunks of up to 2048 bytes, and each read may return fewer; for a 5000-byte
			// body with full reads, 2048, 2048 and 904 bytes are copied.
			byte[] buffer = new byte[2048];
			count = stream.read(buffer, 0, buffer.length);
			// -1 marks end of stream; a read of 0 bytes keeps the loop going.
			while (count != -1) {
				baos.write(buffer, 0, count);
				count = stream.read(buffer, 0, buffer.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (baos != null) {
				try {
					baos.flush();
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns everything
		// written.
		return baos.toByteArray();
	}

}
