/* Stand-in for the QQ Connect SDK (not served here): an error reported to an IUiListener. */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
