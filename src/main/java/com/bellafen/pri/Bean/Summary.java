/*
 * Declares an empty public class with no fields or methods, only Java's implicit no-argument
 * constructor.
 */
package com.bellafen.pri.Bean;

public class Summary {

}
