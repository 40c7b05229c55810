/*
 * Runs the shared RecordFlow walk for the drug category, passing the drug screens' field ids,
 * record type "drug" and the delete toast 成功删除.
 */
package com.bellafen.pri.Drug;

import com.bellafen.pri.RecordFlow;
import com.bellafen.wylj.R;

import org.junit.Test;

public class DrugTest extends RecordFlow {

	@Test
	public void addListOpenDelete() throws Exception {
		// RecordFlow fills the three form ids in order with 名i, 1i and 柜i, and the five look ids
		// must show those values and the picked date.
		flow(DrugActivity.class, "药品：",
				new int[] { R.id.drugnameaddlookadd, R.id.drugpriceaddlookadd, R.id.druglocationaddlookadd },
				new int[] { R.id.drugbuydateaddlookadd, R.id.drugwrrantyaddlookadd }, R.id.appliacneitemaddok31213,
				new int[] { R.id.drug1nameaddlookadd, R.id.drug1priceaddlookadd, R.id.drug1locationaddlookadd,
						R.id.drug1buydateaddlookadd, R.id.drug1wrrantyaddlookadd },
				R.id.drugitemedit, R.id.drugitemmore, "drug", "成功删除");
	}
}
