package com.alibaba.security.biometrics.auth.processor;

/**
 * Hands the result of a verification back to the screen that runs it: reason 0 is success, any
 * other value an error code.
 */
public interface ResponseSender {

    /**
     * Implementations should treat every nonzero reason as a failure, not only the codes they
     * know.
     */
    void sendResponse(int reason);
}
