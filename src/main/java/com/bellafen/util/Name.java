/*
 * Holds three public static mutable fields shared process-wide, without methods.
 */
package com.bellafen.util;

public class Name {
	
		public static String name;
		public static int count;
		public static int audi;

}
