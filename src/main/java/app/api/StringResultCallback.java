/*
 * Single-method callback through which a caller receives a String result.
 */
package app.api;

public interface StringResultCallback {
	void onResult(String result);
}
