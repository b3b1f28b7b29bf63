/*
 * Three string tags, each equal to its constant's own name, so every tag is unique.
 */
package com.zentevia.man.motor.constans;

public interface FragmentTag {
    String WashCarOrderFragment = "WashCarOrderFragment";
    String HelpOrderFragment = "HelpOrderFragment";

    String BaoXianOrderFragment = "BaoXianOrderFragment";
}
