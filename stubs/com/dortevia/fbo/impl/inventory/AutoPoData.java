package com.dortevia.fbo.impl.inventory;

// Stands in for the ERP server's reorder suggestion: one row in the layout JRAutoPOHelper reads.

public class AutoPoData
{
	private Object[] objectData;

	public AutoPoData(Object[] objectData)
	{
		this.objectData = objectData;
	}

	public Object[] getObjectData()
	{
		return objectData;
	}
}
