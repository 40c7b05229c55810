/*
 * Runs the shared RecordFlow walk for the food category, with title prefix 美食类:, the food screens'
 * ids, record type "food" and delete toast 成功删除.
 */
package com.bellafen.pri.Food;

import com.bellafen.pri.RecordFlow;
import com.bellafen.wylj.R;

import org.junit.Test;

public class FoodTest extends RecordFlow {

	@Test
	public void addListOpenDelete() throws Exception {
		// The third form id is the buy-location field, which RecordFlow fills with 柜i and later
		// expects in the list row.
		flow(FoodActivity.class, "美食类:",
				new int[] { R.id.foodnameaddlookadd, R.id.foodpriceaddlookadd, R.id.foodbuylocationaddlookadd22a },
				new int[] { R.id.foodbuydateaddlookadd, R.id.foodwrrantyaddlookadd }, R.id.appliacnewqitemaddok,
				new int[] { R.id.foodnameladdlookladd, R.id.foodpriceladdlookladd, R.id.foodlocationladdlookladd,
						R.id.foodbuydateladdlookladd, R.id.foodwrrantyladdlookladd },
				R.id.fooditemedit, R.id.fooditemmore, "food", "成功删除");
	}
}
