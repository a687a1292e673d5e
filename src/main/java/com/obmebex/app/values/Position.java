/*
 * Mutable value whose public id and name are set by plain field assignment.
 */
package com.obmebex.app.values;

/**
 * A position a user holds, such as a visitor or an exhibitor.
 */
public class Position {
    public int id;
    public String name;
}
