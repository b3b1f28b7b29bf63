// Stand-in for the Alipay SDK (billing service, not on the class path): online/sandbox switch (ignored).
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum { ONLINE, SANDBOX }

    public static void setEnv(EnvEnum value) {
    }
}
