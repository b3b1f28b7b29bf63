/*
 * Describes a two-level tree: each Data has an id, a name and a list of Child entries; the outer
 * class has no fields.
 */
package com.zentevia.man.motor.base.bean;

import java.util.List;

public class CopyBean {


    public static class Data {


        public String id;
        public String name;
        public List<Child> child;

        public static class Child {

            public String id;
            public String name;
        }
    }
}
