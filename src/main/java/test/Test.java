/*
 * Prints a fixed string to standard output when run.
 */
package test;

public class Test {

	public static void main(String[] args) {
		System.out.println("dsfsf");
	}

}
