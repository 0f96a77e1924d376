/*
 * Holds one string key and its string value as public mutable fields.
 */
package com.torravel.foreign.system.model;

/**
 * 键值对
 *
 */

public class KeyValueModel {
    public String key;
    public String value;
}
