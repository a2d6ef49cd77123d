// Stand-in for Fast Android Networking (library not served here): the error of a request: a failed connection, an HTTP error status (code and body in the message) or an
// answer that is not JSON.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }
}
