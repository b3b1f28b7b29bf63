/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.zentevia.man.motor.entity;

public class ChildDataChange {
}
