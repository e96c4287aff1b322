// Stand-in for the sign-in service's client library (not served here): its error type.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {

    public MsalException(String message) {
        super(message);
    }
}
