/*
 * Holds custom permission names as string constants inside a nested permission class, so other
 * code can refer to each one by a field instead of repeating the literal.
 */
package com.zentevia.man.motor;

public final class Manifest {
    /**
     * The fields are public static final Strings, so each value is a compile-time constant copied
     * into the code that uses it.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zentevia.ManMotorcycle.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.zentevia.ManMotorcycle.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.zentevia.ManMotorcycle.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.zentevia.ManMotorcycle.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.zentevia.ManMotorcycle.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.zentevia.ManMotorcycle.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.zentevia.ManMotorcycle.permission.PUSH_WRITE_PROVIDER";
    }
}
