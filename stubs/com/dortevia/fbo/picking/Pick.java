package com.dortevia.fbo.picking;

// Stands in for the ERP server's pick.

import java.util.List;

public class Pick
{
	private List<PickItem> itemsList;

	public Pick(List<PickItem> itemsList)
	{
		this.itemsList = itemsList;
	}

	public List<PickItem> getItemsList()
	{
		return itemsList;
	}
}
