// Stand-in for Huawei HMS core (not served): error of an HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {
}
