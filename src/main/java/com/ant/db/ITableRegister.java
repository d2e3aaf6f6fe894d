/*
 * Empty marker interface with no members declared.
 */
package com.ant.db;

public interface ITableRegister {
}
