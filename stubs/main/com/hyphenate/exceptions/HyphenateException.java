// Stand-in for the Hyphenate chat SDK (its native libraries can't load on the JVM): error of an SDK call.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
}
