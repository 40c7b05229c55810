package com.bellafen.pri.Commodity;

import com.bellafen.pri.RecordFlow;
import com.bellafen.wylj.R;

import org.junit.Test;

public class CommodityTest extends RecordFlow {

	@Test
	public void addListOpenDelete() throws Exception {
		flow(CommodityActivity.class, "日用品:",
				new int[] { R.id.commoditynameaddlookadd, R.id.commoditypriceaddlookadd, R.id.commoditylocationaddlookadd },
				new int[] { R.id.commoditybuydateaddlookadd, R.id.commoditywrrantyaddlookadd },
				R.id.appliacneitemaddok31231111,
				new int[] { R.id.commoditynameaddlook, R.id.commoditypriceaddlook, R.id.commoditylocationaddlook,
						R.id.commoditybuydateaddlook, R.id.commoditywrrantyaddlook },
				R.id.commodityitemedit, R.id.commodityitemmore, "commodity", "删除成功");
	}
}
