package com.dortevia.fbo.picking;

// Stands in for the ERP server's pick item.

public class PickItem
{
	private int pickItemID;
	private int statusID;

	public PickItem(int pickItemID, int statusID)
	{
		this.pickItemID = pickItemID;
		this.statusID = statusID;
	}

	public int getPickItemID()
	{
		return pickItemID;
	}

	public int getStatusID()
	{
		return statusID;
	}
}
