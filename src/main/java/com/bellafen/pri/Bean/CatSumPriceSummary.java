/*
 * Holds one category's name with its total and its bili value, sortable so the largest total comes
 * first.
 */
package com.bellafen.pri.Bean;

public class CatSumPriceSummary implements Comparable<CatSumPriceSummary> {
	private String name;
	private float sum;
	private float bili;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getSum() {
		return sum;
	}

	public void setSum(float sum) {
		this.sum = sum;
	}

	public float getBili() {
		return bili;
	}

	public void setBili(float bili) {
		this.bili = bili;
	}

	public String toString() {
		return bili + "  " + sum + "  " + name;
	}

	// 按总价从大到小排序
	@Override
	public int compareTo(CatSumPriceSummary another) {
		// With sums 5 and 3, 5 is not less than 3, so this returns -1 and 5 sorts ahead; equal
		// sums give 0.
		return sum == another.getSum() ? 0 : sum < another.getSum() ? 1 : -1;
	}

}
