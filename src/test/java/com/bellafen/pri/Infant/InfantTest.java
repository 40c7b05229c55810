/*
 * Runs the shared RecordFlow walk for the infant category, with title prefix 母婴用品类:, the infant
 * screens' ids, record type "infant" and delete toast 成功删除.
 */
package com.bellafen.pri.Infant;

import com.bellafen.pri.RecordFlow;
import com.bellafen.wylj.R;

import org.junit.Test;

public class InfantTest extends RecordFlow {

	@Test
	public void addListOpenDelete() throws Exception {
		// The add form ids and the item screen ids use different spellings, and each array must
		// keep name, price, location order.
		flow(InfantActivity.class, "母婴用品类:",
				new int[] { R.id.infantnameaddLlookadd, R.id.infantpriceaddLlookadd, R.id.infantlocationaddLlookadd },
				new int[] { R.id.infantbuydateaddLlookadd, R.id.infantwrrantyaddLlookadd }, R.id.appleresiacneiewqtemaddok,
				new int[] { R.id.infantnameaddlook, R.id.infantpriceaddlook, R.id.infantlocationaddlook,
						R.id.infantbuydateaddlook, R.id.infantwrrantyaddlook },
				R.id.infantitemedit, R.id.infantitemmore, "infant", "成功删除");
	}
}
