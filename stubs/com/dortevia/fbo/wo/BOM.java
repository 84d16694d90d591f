package com.dortevia.fbo.wo;

// Stands in for the ERP server's bill of materials.

import java.util.ArrayList;
import java.util.List;

public class BOM
{
	private String num;
	private String description;
	private String note;
	private List<BOMItem> items;

	public BOM(String num, String description, String note, List<BOMItem> items)
	{
		this.num = num;
		this.description = description;
		this.note = note;
		this.items = items;
	}

	public String getNum()
	{
		return num;
	}

	public String getDescription()
	{
		return description;
	}

	public String getNote()
	{
		return note;
	}

	public List<BOMItem> getItems()
	{
		return items;
	}

	public List<BOMItem> getFinishedGoods()
	{
		List<BOMItem> finishedGoods = new ArrayList<>();
		for(BOMItem item : items)
		{
			if(item.getType() == BOMItem.Type.FINISHED_GOOD)
				finishedGoods.add(item);
		}
		return finishedGoods;
	}
}
