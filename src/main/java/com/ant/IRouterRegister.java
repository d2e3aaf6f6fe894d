/*
 * Empty marker interface; it declares no members.
 */
package com.ant;

public interface IRouterRegister{

}
