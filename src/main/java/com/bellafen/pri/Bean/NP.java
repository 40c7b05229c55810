/*
 * Keeps a name and password in process-wide static fields, null until set.
 */
package com.bellafen.pri.Bean;

public class NP{
	public static String pwd;

	public static String name;

}
