// Stand-in for AppLovin MAX in this build: a load or display error, a code and a message.
package com.applovin.mediation;

public final class MaxError
{
    private final int code;
    private final String message;

    public MaxError(int code, String message)
    {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "MaxError{code=" + code + ", message=" + message + "}"; }
}
