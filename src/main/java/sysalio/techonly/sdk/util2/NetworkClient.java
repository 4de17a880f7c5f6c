package sysalio.techonly.sdk.util2;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Network client that returns responses as byte arrays
 */
public interface NetworkClient {

	/**
	 * Exception carrying a numeric error code; 0 if the given code is not a number
	 */
	class ErrorCodeException extends Exception {

		private final int errorCode;

		public ErrorCodeException(String message, String errorCode) {
			super(message);
			// Stays 0 when the code string is null or not a number; parseInt throws
			// NumberFormatException for both, which is swallowed.
			int code = 0;
			try {
				code = Integer.parseInt(errorCode);
			} catch (NumberFormatException ignored) {
			}

			this.errorCode = code;
		}

		public int getErrorCode() {
			return errorCode;
		}
	}

	boolean checkAvailability(Context context, StateCheck stateCheck);

	/**
	 * Fetch content from url
	 *
	 * @return response content
	 */
	byte[] fetch(String url, Map<String, Object> headerFields, SSLSocketFactory sslSocketFactory) throws IOException, ErrorCodeException;

	void reset();

}
